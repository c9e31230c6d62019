/*
 * Fires onContinuousClick when five clicks land within 3000 ms. It stores the last five uptime
 * timestamps in a sliding array.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.os.SystemClock;
import android.view.View;

public abstract class OnContinuousClickListener implements View.OnClickListener {
    // 数组长度要大于1
    private long[] clickTimes = new long[5];

    @Override
    public void onClick(View v) {
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // 最近5次点击都在3秒内完成
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
            onContinuousClick(v);
            // Clearing the history means the next trigger needs five fresh clicks.
            clickTimes = new long[5];
        }
    }

    // 实现该方法处理点击事件
    protected abstract void onContinuousClick(View view);
}
