/*
 * Builds a dialog anchored to the bottom of the screen at full width, from a fixed layout. The
 * dialog can hold an optional title, a message or a custom content view, and up to two weighted
 * buttons. Callers set values on Builder in any order and then call create. create inflates the
 * layout, shows or hides each part according to what was set, and wires each button click to its
 * stored DialogInterface.OnClickListener with the matching button constant. Builder fields are
 * only read inside create, so setter calls made afterwards do not affect a dialog that was already
 * created.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Adds nothing to Dialog's own onCreate; all content is set up by Builder.create.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        /**
         * -1 means no font scale was set, and create then leaves text sizes as laid out. Any other
         * value is used as the target font scale.
         */
        private float textSize = -1;
        private float positiveWeight = 1;
        private float negativeWeight = 1;
        /**
         * Defaults to false, so a dialog built without setCancelable is not cancelled by the back
         * key.
         */
        private boolean cancelable;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private DialogInterface.OnKeyListener keyListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * weight becomes the button's LinearLayout weight. With weights 2 and 1, the positive
         * button gets two thirds of the width the row shares between the buttons.
         */
        public Builder setPositiveButton(String positiveText, float weight, OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            positiveWeight = weight;
            return this;
        }

        /**
         * Uses weight 1, matching the field default.
         */
        public Builder setPositiveButton(String positiveText, OnClickListener positiveListener) {
            setPositiveButton(positiveText, 1, positiveListener);
            return this;
        }

        public Builder setNegativeButton(String negativeText, float weight, OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            negativeWeight = weight;
            return this;
        }

        public Builder setNegativeButton(String negativeText, OnClickListener negativeListener) {
            setNegativeButton(negativeText, 1, negativeListener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setView(View contentView) {
            return setContentView(contentView);
        }

        /**
         * Shows the dialog's texts at this font scale instead of the system's.
         */
        public Builder setFontScale(float fontScale) {
            this.textSize = fontScale;
            return this;
        }


        public CustomDialog create() {
            // The system font scale is used to undo system scaling before textSize is applied. At
            // system scale 1.3 and textSize 1.0, a 26px text becomes 26 / 1.3 * 1.0 = 20px.
            float fontScale = context.getResources().getConfiguration().fontScale;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog dialog = new CustomDialog(context, 2131689649);
            View layout = inflater.inflate(2131427960, null);

            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView cancel = layout.findViewById(R.id.title);
            // The title is hidden when it is null or empty.
            if (TextUtils.isEmpty(title)) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setText(title);
            }

            TextView positive = layout.findViewById(com.smart.system.webview.R.id.positiveTextView);
            // A null text hides the button, but an empty string still shows it. Width 0 with a
            // weight lets the row split its width between the buttons.
            if (positiveText != null) {
                positive.setText(positiveText);
                LinearLayout.LayoutParams positiveParams = new  LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, positiveWeight);
                positive.setLayoutParams(positiveParams);
                // Without a listener the button shows but does nothing on click. A click never
                // dismisses the dialog by itself, so the listener must call dismiss.
                if (positiveListener != null) {
                    positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                if (textSize != -1) {
                    positive.setTextSize(TypedValue.COMPLEX_UNIT_PX, positive.getTextSize() / fontScale * textSize);
                }

            } else {
                positive.setVisibility(View.GONE);
            }

            TextView negative = layout.findViewById(com.smart.system.webview.R.id.negativeTextView);
            if (negativeText != null) {
                negative.setText(negativeText);
                LinearLayout.LayoutParams negativeParams = new  LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, negativeWeight);
                // The 10dp right margin is the only gap added beside the buttons, and it is kept
                // even when the positive button is hidden.
                negativeParams.rightMargin = StatusBarUtils.dp2px(context, 10);
                negative.setLayoutParams(negativeParams);
                if (negativeListener != null) {
                    negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
                if (textSize != -1) {
                    negative.setTextSize(TypedValue.COMPLEX_UNIT_PX, negative.getTextSize() / fontScale * textSize);
                }
            } else {
                negative.setVisibility(View.GONE);
            }

            LinearLayout buttonLayout = layout.findViewById(com.smart.system.webview.R.id.button_layout);
            // The whole button row is hidden only when both texts are null.
            if (negativeText == null && positiveText == null) {
                buttonLayout.setVisibility(View.GONE);
            } else {
                buttonLayout.requestLayout();
            }

            // set the message
            if (message != null) {
                // message takes precedence: when both message and contentView are set, contentView
                // is ignored.
                TextView messageTV = layout.findViewById(R.id.message);
                messageTV.setText(message);
                // LinkMovementMethod makes ClickableSpans in the message respond to taps; the
                // transparent highlight color hides the tap highlight.
                messageTV.setMovementMethod(LinkMovementMethod.getInstance());
                messageTV.setHighlightColor(Color.TRANSPARENT);
                if (textSize != -1) {
                    messageTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTV.getTextSize() / fontScale * textSize);
                }
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ViewGroup content = (ViewGroup) layout.findViewById(R.id.content);
                // Removes whatever the layout placed in the content area before inserting
                // contentView, which then fills that area.
                content.removeAllViews();
                content.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);

            Window window = dialog.getWindow();
            // Anchors the window to the bottom of the screen and stretches it to full width, with
            // its height following the content.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            return dialog;
        }
    }
}
