/*
 * Declares the app's persisted settings as shared constants, each binding a string-resource key to
 * a resource default through a typed SettingsEntries entry. There is one boolean entry, two
 * integer entries and one long entry, and the long entry takes its default from an integer
 * resource.
 */
package com.belrofen.sport.settings.info;

import com.belrofen.sport.R;

public class Settings {
    /* Settings of apps *
     ********************/

    /**
     * 是否已评分
     */
    public static final SettingsEntries.BooleanSettingsEntry SETTING_RATED
            = new SettingsEntries.BooleanSettingsEntry(R.string.key_has_been_rated, R.bool.value_has_been_rated);

    /**
     * App 启动次数
     */
    public static final SettingsEntries.IntegerSettingsEntry SETTING_APP_LAUNCH_TIME
            = new SettingsEntries.IntegerSettingsEntry(R.string.key_app_launch_times, R.integer.value_app_launch_times);

    /**
     * App 评分次数
     */
    public static final SettingsEntries.IntegerSettingsEntry SETTING_RATED_TIMES
            = new SettingsEntries.IntegerSettingsEntry(R.string.key_has_been_rated_times, R.integer.value_has_been_rated_times);

    /**
     * 记录上次 user 弹出评分框系统时间
     */
    public static final SettingsEntries.LongSettingsEntry SETTING_RATED_DATE
            = new SettingsEntries.LongSettingsEntry(R.string.key_has_been_rated_date, R.integer.value_has_been_rated_date);
}
