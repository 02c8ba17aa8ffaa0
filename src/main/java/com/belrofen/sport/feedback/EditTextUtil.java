/*
 * Holds empty TextWatcher methods, so a feedback listener can extend TextWatcherAdapter and
 * override only the callback it needs, such as afterTextChanged.
 */
package com.belrofen.sport.feedback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Edit text helpers of the feedback screen.
 */
public class EditTextUtil {

    /** A TextWatcher whose methods do nothing until overridden. */
    public static class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
