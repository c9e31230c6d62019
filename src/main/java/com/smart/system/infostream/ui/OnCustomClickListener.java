package com.smart.system.infostream.ui;

import android.view.View;

/**
 * Click listener that drops clicks coming within 500 ms of the last accepted one and passes the
 * others on to the wrapped listener.
 */
public class OnCustomClickListener implements View.OnClickListener {
    private final View.OnClickListener mListener;
    private long mLastClickTime = 0;

    public OnCustomClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (Math.abs(now - mLastClickTime) > 500) {
            mLastClickTime = now;
            if (mListener != null) {
                mListener.onClick(v);
            }
        }
    }
}
