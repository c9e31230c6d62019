/*
 * Shows a cancelable feedback prompt through CustomDialog. Its positive button dismisses the
 * dialog and then invokes callback with null, while the negative button only dismisses it.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.app.Activity;

import com.smart.system.commonlib.Callback2;

public class WeChatDialog {

    public static void show(Activity activity,  Callback2<Void> callback) {
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(activity);
        dialogBuilder.setMessage("您有什么建议来微信和我们说说吧～");
        dialogBuilder.setPositiveButton("启动微信", (dialog, which) -> {
            dialog.dismiss();

            Callback2.call(callback, null);
        });
        dialogBuilder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        // Cancelable, so the back key closes the dialog without invoking callback.
        dialogBuilder.setCancelable(true);
        dialogBuilder.create().show();
    }
}
