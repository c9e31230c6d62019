package com.smart.system.advertisement;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Base of the partner splash loaders: the listener of the current load, and the load timer. A
 * load posts message 100000001 delayed by the SDK timeout; every partner callback removes it, so
 * when it arrives the load has timed out: onTimeout runs and the listener hears onTimeout.
 */
public abstract class BaseSplashAd {

    public static final int MSG_TIMEOUT = 100000001;

    protected JJAdManager.LoadSplashListener splashListener;
    private long loadStartTime;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                onTimeout();
                if (splashListener != null) {
                    splashListener.onTimeout();
                }
            }
        }
    };

    /**
     * Starts the load clock that getReportExtra reads.
     */
    protected void prepareLoad() {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * The time (ms) since the load began, sent with the load result reports.
     */
    public long getReportExtra() {
        return loadStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - loadStartTime;
    }

    public void onTimeout() {
        onTimeoutJump();
    }

    public void onTimeoutJump() {
    }

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();
}
