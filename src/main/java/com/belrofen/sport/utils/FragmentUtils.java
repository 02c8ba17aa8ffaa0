/*
 * Provides static helpers around an Activity's framework FragmentManager, each committing a single
 * transaction.
 */
package com.belrofen.sport.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Adds and swaps a screen's (framework) fragments.
 */
public class FragmentUtils {

    /**
     * Adds the fragment to the container under tag, without a back-stack entry, so findByTag can
     * find it by that tag later.
     */
    public static void addToStack(Fragment fragment, Activity activity, int containerId, String tag) {
        activity.getFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    /** Puts fragment in the container on the back stack, so Back brings back what was there. */
    public static void replace(Fragment fragment, Activity activity, int containerId) {
        activity.getFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Returns whatever fragment the manager holds under tag, or null when there is none.
     */
    public static Fragment findByTag(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }
}
