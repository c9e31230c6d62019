/*
 * Builds a dialog that shows one caller-supplied view, with configurable width, gravity and cancel
 * behaviour. It uses the same theme resource id as CustomDialog. The setters only store values,
 * and create applies them all at once.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class CustomViewDialog extends Dialog {
    public CustomViewDialog(@NonNull Context context) {
        super(context);
    }

    public CustomViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private boolean cancelable;
        private DialogInterface.OnKeyListener keyListener;
        private View view;
        /**
         * Boxed so that null means unset. create then leaves Dialog's own touch-outside default
         * untouched instead of forcing it to false.
         */
        private Boolean canceledOnTouchOutside;
        /**
         * Defaults to wrap-content width and centered gravity; the height is always wrap-content.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Defaults to false when not called, so the back key does not cancel the dialog unless
         * this is set.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }


        public CustomViewDialog create() {
            final CustomViewDialog dialog = new CustomViewDialog(context, 2131689649);

            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // This has no visible effect while cancelable is false, because Dialog only cancels on
            // an outside touch when the dialog is cancelable.
            if (canceledOnTouchOutside != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            dialog.setOnKeyListener(keyListener);

            Window window = dialog.getWindow();
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            return dialog;
        }
    }
}
