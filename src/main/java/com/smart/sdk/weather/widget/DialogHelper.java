/*
 * Builds plain dialogs around a caller's view: the builder keeps the context and view, and create
 * makes a new Dialog on each call.
 */
package com.smart.sdk.weather.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public class DialogHelper {

    /**
     * 以给定内容视图建一个无标题、透明背景的对话框
     */
    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Dialog create() {
            Dialog dialog = new Dialog(context);
            // requestWindowFeature must come before setContentView, or the platform throws, so
            // this order is required.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (view != null) {
                dialog.setContentView(view);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the content view's own shape show instead
                // of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
