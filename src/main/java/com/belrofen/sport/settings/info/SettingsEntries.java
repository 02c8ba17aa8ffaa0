/*
 * Wraps preferences as typed entries. Each entry keeps two resource ids, resolves its key string
 * on each call and reads the default SharedPreferences. When the key is unset, it falls back to
 * the default resource. Writes go through apply, which updates memory at once and saves to disk in
 * the background.
 */
package com.belrofen.sport.settings.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed entries of the app's default SharedPreferences: each is a key string resource and a
 * default value resource.
 */
public class SettingsEntries {

    private abstract static class SettingsEntry<T> {
        final int keyResId;
        final int defaultResId;

        SettingsEntry(int keyResId, int defaultResId) {
            this.keyResId = keyResId;
            this.defaultResId = defaultResId;
        }

        String key(Context context) {
            return context.getString(keyResId);
        }

        SharedPreferences preferences(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }

        public abstract T getValue(Context context);

        public abstract void putValue(T value, Context context);
    }

    public static class BooleanSettingsEntry extends SettingsEntry<Boolean> {
        public BooleanSettingsEntry(int keyResId, int defaultResId) {
            super(keyResId, defaultResId);
        }

        @Override
        public Boolean getValue(Context context) {
            // The default must be a bool resource. A key stored with another type makes getBoolean
            // throw ClassCastException.
            return preferences(context).getBoolean(key(context), context.getResources().getBoolean(defaultResId));
        }

        @Override
        public void putValue(Boolean value, Context context) {
            preferences(context).edit().putBoolean(key(context), value).apply();
        }
    }

    public static class IntegerSettingsEntry extends SettingsEntry<Integer> {
        public IntegerSettingsEntry(int keyResId, int defaultResId) {
            super(keyResId, defaultResId);
        }

        @Override
        public Integer getValue(Context context) {
            // The default must be an integer resource, and it is used only while the key is unset.
            return preferences(context).getInt(key(context), context.getResources().getInteger(defaultResId));
        }

        @Override
        public void putValue(Integer value, Context context) {
            // value must not be null, since it is unboxed for putInt.
            preferences(context).edit().putInt(key(context), value).apply();
        }
    }

    public static class LongSettingsEntry extends SettingsEntry<Long> {
        public LongSettingsEntry(int keyResId, int defaultResId) {
            super(keyResId, defaultResId);
        }

        @Override
        public Long getValue(Context context) {
            // Android has no long resource type, so the default comes from an integer resource and
            // is widened, which keeps it within the int range.
            return preferences(context).getLong(key(context), context.getResources().getInteger(defaultResId));
        }

        @Override
        public void putValue(Long value, Context context) {
            preferences(context).edit().putLong(key(context), value).apply();
        }
    }
}
