/*
 * iOS-style dialog built through the nested Builder, whose setters record a title, message,
 * colours, a custom content view and up to three buttons with listeners. create inflates
 * dialog_ios with the IosDialog theme and hides or restyles each part to match what was set. Which
 * buttons appear is decided only by which button texts are non-null, and the divider lines and
 * background drawables are chosen so the visible buttons form one bottom bar. Listeners get the
 * dialog and the matching DialogInterface button constant; this code never dismisses the dialog
 * itself.
 */
package com.belrofen.sport.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrofen.sport.R;

/**
 * @Package com.belrofen.sport.dialog
 * @Description: iOS风格对话框
 */
public class IosDialog extends Dialog {

    public IosDialog(Context context) {
        super(context);
    }

    public IosDialog(Context context, int theme) {
        super(context, theme);
    }



    public static class Builder {
        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private CharSequence mNeutralText;
        private DialogInterface.OnClickListener mOnPositiveClickListener;
        private DialogInterface.OnClickListener mOnNegativeClickListener;
        private DialogInterface.OnClickListener mOnNeutralClickListener;
        /**
         * Colours are ARGB: the title and message default to opaque black and the divider lines to
         * opaque grey.
         */
        private int mTitleColor = 0xff000000;
        private int mMessageColor = 0xff000000;
        private int mLineColor = 0xff888888;
        private View mContentView;


        /**
         * The context is used for both the inflater and the dialog in create.
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder setMessageColor(int color) {
            mMessageColor = color;
            return this;
        }

        public Builder setLineColor(int color) {
            mLineColor = color;
            return this;
        }

        /**
         * The view is added into the content frame; without one the frame is hidden.
         */
        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        /**
         * Visibility depends on the text alone; a button with text but a null listener is shown
         * with no click handler set by this code.
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mOnPositiveClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mOnNegativeClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNeutralText = text;
            mOnNeutralClickListener = listener;
            return this;
        }

        public Dialog create() {
            final IosDialog dialog;
            final Button positiveButton;
            final Button neutralButton;
            final Button negativeButton;
            final View topLine;
            final View leftLine;
            final View rightLine;
            final View bottomLine;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Created first so the click wrappers below can capture it as the DialogInterface
            // passed to listeners.
            dialog = new IosDialog(mContext, R.style.IosDialog);
            // Inflated with no parent and later set as the whole dialog content.
            View view = inflater.inflate(R.layout.dialog_ios, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            // A null title removes the title view entirely, so it takes no space.
            if (mTitle != null) {
                title.setText(mTitle);
                title.setTextColor(mTitleColor);
            } else {
                title.setVisibility(View.GONE);
            }

            TextView message = (TextView) view.findViewById(R.id.message);
            if (mMessage != null) {
                message.setText(mMessage);
                message.setTextColor(mMessageColor);
            } else {
                message.setVisibility(View.GONE);
            }

            FrameLayout contentLayout = (FrameLayout) view.findViewById(R.id.content);
            if (null != mContentView) {
                contentLayout.addView(mContentView);
            } else {
                contentLayout.setVisibility(View.GONE);
            }

            positiveButton = (Button) view.findViewById(R.id.positive_button);
            neutralButton  = (Button) view.findViewById(R.id.neutral_button);
            negativeButton = (Button) view.findViewById(R.id.negative_button);
            topLine  = view.findViewById(R.id.top_line);
            leftLine = view.findViewById(R.id.left_line);
            rightLine = view.findViewById(R.id.right_line);
            bottomLine = view.findViewById(R.id.bottom_line);

            // Each wrapper adapts the view click to the DialogInterface listener form, passing the
            // dialog and the button constant.
            if (null != mOnPositiveClickListener) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnPositiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            if (null != mOnNeutralClickListener) {
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnNeutralClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (null != mOnNegativeClickListener) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnNegativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            // No button text at all: the buttons and divider lines are removed, but the bottom
            // line is only made invisible, so it still takes up its space.
            if (null == mPositiveText && null == mNegativeText && null ==  mNeutralText) {
                positiveButton.setVisibility(View.GONE);
                neutralButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
                topLine.setVisibility(View.GONE);
                leftLine.setVisibility(View.GONE);
                rightLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                // The line colour is applied only when at least one button is shown.
                topLine.setBackgroundColor(mLineColor);
                leftLine.setBackgroundColor(mLineColor);
                rightLine.setBackgroundColor(mLineColor);

                // With positive text, the layout depends on the other two: positive alone gets the
                // single-button background and no side lines, positive with neutral gives neutral
                // the right-side background and hides the right line, and positive with negative
                // keeps the layout's own backgrounds.
                if (null != mPositiveText) {
                    positiveButton.setText(mPositiveText);
                    if (null == mNegativeText) {
                        negativeButton.setVisibility(View.GONE);
                        if (null == mNeutralText) {
                            neutralButton.setVisibility(View.GONE);
                            positiveButton.setBackgroundResource(R.drawable.single_bottom_button_bg);
                            leftLine.setVisibility(View.GONE);
                            rightLine.setVisibility(View.GONE);
                        } else {
                            neutralButton.setText(mNeutralText);
                            neutralButton.setBackgroundResource(R.drawable.right_button_bg);
                            rightLine.setVisibility(View.GONE);
                        }
                    } else {
                        negativeButton.setText(mNegativeText);
                        // Positive and negative without neutral also drop the right line, leaving
                        // one divider between two buttons.
                        if (null == mNeutralText) {
                            neutralButton.setVisibility(View.GONE);
                            rightLine.setVisibility(View.GONE);
                        } else {
                            neutralButton.setText(mNeutralText);
                        }
                    }
                } else {
                    // Without positive text, neutral alone gets the single-button background,
                    // neutral with negative gives neutral the left-side background and hides the
                    // left line, and negative alone falls to the final branch.
                    positiveButton.setVisibility(View.GONE);
                    if (null != mNeutralText) {
                        neutralButton.setText(mNeutralText);
                        if (null == mNegativeText) {
                            negativeButton.setVisibility(View.GONE);
                            neutralButton.setBackgroundResource(R.drawable.single_bottom_button_bg);
                            leftLine.setVisibility(View.GONE);
                            rightLine.setVisibility(View.GONE);
                        } else {
                            negativeButton.setText(mNegativeText);
                            neutralButton.setBackgroundResource(R.drawable.left_button_bg);
                            leftLine.setVisibility(View.GONE);
                        }
                    } else {

                        // Reached only when negative is the one text set, because the outer check
                        // rules out all three being null.
                        negativeButton.setText(mNegativeText);
                        neutralButton.setVisibility(View.GONE);
                        negativeButton.setBackgroundResource(R.drawable.single_bottom_button_bg);
                        leftLine.setVisibility(View.GONE);
                        rightLine.setVisibility(View.GONE);
                    }
                }
            }

            // The dialog is returned unshown; the caller must call show.
            dialog.setContentView(view);

            return dialog;
        }
    }
}
