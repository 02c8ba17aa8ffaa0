/*
 * A subclass that only switches SoLoader to test mode before the normal SportApp startup, after
 * which super.onCreate runs unchanged.
 */
package com.belrofen.sport.application;

import com.facebook.soloader.SoLoader;

/**
 * SportApp as Robolectric runs it: Fresco's native loader is put in test mode first, since the
 * host has no native library folder for it to read.
 */
public class TestSportApp extends SportApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
