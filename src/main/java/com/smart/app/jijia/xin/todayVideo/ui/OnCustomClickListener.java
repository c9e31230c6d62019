/*
 * Drops a click that comes within 500 ms of the last accepted click. Only accepted clicks reset
 * the timer, and the default handler does nothing.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.view.View;

/**
 * Description: <自定义防快速点击>
 */
public abstract class OnCustomClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 500) {
            lastClickTime = currentTime;
            onCustomClick(v);
        }
    }

    public void onCustomClick(View view){

    }

}
