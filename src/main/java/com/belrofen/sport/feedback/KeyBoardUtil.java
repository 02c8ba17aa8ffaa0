/*
 * Routes the Enter key, and the send action of an edit text's keyboard, to one click listener.
 */
package com.belrofen.sport.feedback;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keyboard helpers of the feedback screen.
 */
public class KeyBoardUtil {

    /** The Enter key (or the keyboard's send action) clicks listener with the edit text. */
    public static void setEnterKeyListener(final EditText editText, final View.OnClickListener listener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when a soft keyboard sends only an action id.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                // A hardware Enter sends a down event and then an up event. The up is consumed
                // without a click so the listener runs once.
                if (enter && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (enter || actionId == EditorInfo.IME_ACTION_SEND) {
                    listener.onClick(editText);
                    return true;
                }
                return false;
            }
        });
    }
}
