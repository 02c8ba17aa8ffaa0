/*
 * Checks what the application singleton reports for channel, version and language, and checks that
 * Settings entries give their resource default until a value is put. The settings tests assume
 * fresh stored values at the start of each test: a launch time of 0, not rated, and a rated date
 * of 0.
 */
package com.belrofen.sport.application;

import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.settings.info.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SportAppTest {

    @Test
    public void startsAndAnswersChannelVersionAndLanguage() {
        SportApp app = SportApp.getInstance();
        assertEquals("baidu", app.getChannel());
        assertFalse(app.isGoogleChannel());
        assertEquals("1.3.5", app.getVersionName());
        assertFalse(app.isZh());
    }

    @Test
    public void withoutAChannelItIsNotGoogle() {
        // With no channel set, isGoogleChannel must still answer false.
        AppTestCase.setChannel(null);
        assertFalse(SportApp.getInstance().isGoogleChannel());
    }

    @Test
    @Config(qualifiers = "zh")
    public void isZhInChinese() {
        assertTrue(SportApp.getInstance().isZh());
    }

    @Test
    public void settingsReadTheirResourceDefaultThenTheValuePut() {
        SportApp app = SportApp.getInstance();
        assertEquals(0, (int) Settings.SETTING_APP_LAUNCH_TIME.getValue(app));
        Settings.SETTING_APP_LAUNCH_TIME.putValue(4, app);
        assertEquals(4, (int) Settings.SETTING_APP_LAUNCH_TIME.getValue(app));
    }

    @Test
    public void setRatedStoresTheFlagAndTheTime() {
        SportApp app = SportApp.getInstance();
        assertFalse(Settings.SETTING_RATED.getValue(app));
        assertEquals(0L, (long) Settings.SETTING_RATED_DATE.getValue(app));
        // Taken before setRated, so the stored date, in milliseconds, can be checked against a
        // lower bound.
        long before = System.currentTimeMillis();
        app.setRated();
        assertTrue(Settings.SETTING_RATED.getValue(app));
        assertTrue(Settings.SETTING_RATED_DATE.getValue(app) >= before);
    }
}
