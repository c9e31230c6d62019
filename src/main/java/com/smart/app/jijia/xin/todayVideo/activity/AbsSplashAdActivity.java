package com.smart.app.jijia.xin.todayVideo.activity;

import android.widget.RelativeLayout;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.r.SplashAdWrapper;

/**
 * A screen that shows the splash ad over its content; onClosed runs once the ad is gone.
 */
public abstract class AbsSplashAdActivity extends BaseActivity implements SplashAdWrapper.OnSplashCloseListener {
    /**
     * Log tag of this instance; subclasses set it in onCreate.
     */
    protected String instanceTag = getClass().getSimpleName();

    private SplashAdWrapper splashAdWrapper;

    /**
     * Shows the splash ad over container; from is passed back to onClosed.
     */
    protected void showSplashAd(String from, RelativeLayout container) {
        if (splashAdWrapper != null) {
            splashAdWrapper.destroy();
        }
        splashAdWrapper = new SplashAdWrapper();
        splashAdWrapper.show(this, container, from, getString(R.string.splash_ad_pos_id), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAdWrapper != null) {
            splashAdWrapper.destroy();
            splashAdWrapper = null;
        }
    }
}
