package com.smart.system.infostream.activity;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.smart.system.infostream.FontScaleSetting;

/**
 * Base of the module's screens: their text follows the module's font scale setting.
 */
public class BaseActivity extends FragmentActivity {

    protected final String TAG = getClass().getSimpleName();

    /** Time on screen (resumed) since the screen was created, not counting the current visit. */
    private long mLengthOfStay;
    /** Time on screen since the last resetSubtotalStayDuration, not counting the current visit. */
    private long mSubtotalStayDuration;
    /** When the current visit began (elapsed realtime), 0 while not resumed. */
    private long mResumeTime;

    @Override
    protected void attachBaseContext(Context newBase) {
        float fontScale = FontScaleSetting.getInstance().getFontScale(newBase);
        super.attachBaseContext(FontScaleSetting.createConfigurationContext(getClass().getSimpleName(), newBase, fontScale));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mResumeTime > 0) {
            long visit = SystemClock.elapsedRealtime() - mResumeTime;
            mLengthOfStay += visit;
            mSubtotalStayDuration += visit;
            mResumeTime = 0;
        }
    }

    private long currentVisit() {
        return mResumeTime > 0 ? SystemClock.elapsedRealtime() - mResumeTime : 0;
    }

    /** Total time in milliseconds this screen has been on screen. */
    public long getLengthOfStay() {
        return mLengthOfStay + currentVisit();
    }

    /** Time in milliseconds on screen since the last reset. */
    public long getSubtotalStayDuration() {
        return mSubtotalStayDuration + currentVisit();
    }

    public void resetSubtotalStayDuration() {
        mSubtotalStayDuration = 0;
        if (mResumeTime > 0) {
            mLengthOfStay += currentVisit();
            mResumeTime = SystemClock.elapsedRealtime();
        }
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public Activity getActivity() {
        return this;
    }
}
