/*
 * Counts down over the ad card and then removes the ad. startCountDown shows 5 and posts mTick
 * every 1000 ms. Each tick lowers the count, and at zero it calls onClickDownloadAppMisLike, which
 * passes removal to the listener. Detaching from the window cancels any pending tick.
 */
package com.smart.system.infostream.ui.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.infostream.R;

/**
 * Native ad shown when a detail video ends: a text-and-image card with a countdown; when the
 * countdown runs out the ad removes itself like a tap on its close button.
 */
public class RollAdView extends TxtImgAdView {
    private static final int COUNT_DOWN_SECONDS = 5;
    private final TextView mTvCountDown;
    private int mSecondsLeft;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Trace from a start: 5 is shown, then ticks show 4, 3, 2 and 1, and the fifth tick
            // reaches 0 and removes the ad, about five seconds in all.
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                onClickDownloadAppMisLike();
            } else {
                mTvCountDown.setText(getResources().getString(R.string.smart_info_roll_ad_count_down, mSecondsLeft));
                postDelayed(this, 1000);
            }
        }
    };

    public RollAdView(@NonNull Context context) {
        super(context);
        mTvCountDown = new TextView(context);
        mTvCountDown.setTextColor(0xffffffff);
        mTvCountDown.setBackgroundColor(0x88000000);
        addView(mTvCountDown, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void startCountDown() {
        // Pending ticks are cancelled first, so a second start restarts from 5 instead of running
        // two tick chains that would count twice as fast.
        removeCallbacks(mTick);
        mSecondsLeft = COUNT_DOWN_SECONDS;
        mTvCountDown.setText(getResources().getString(R.string.smart_info_roll_ad_count_down, mSecondsLeft));
        postDelayed(mTick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, a tick could fire after the view leaves the window and still remove the
        // ad.
        removeCallbacks(mTick);
    }
}
