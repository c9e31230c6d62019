/*
 * Forwards activity lifecycle events to one DetailPageActiveHelper shared by every activity in the
 * process. Creation passes the activity along, resume and pause are forwarded without it, and
 * destroying any activity calls release. Start, stop and state saving are ignored.
 */
package com.smart.app.jijia.xin.todayVideo.ui.f;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.analysis.DetailPageActiveHelper;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * One instance serves all activities, so calls caused by different activities interleave on
     * the same object.
     */
    private DetailPageActiveHelper tracker = new DetailPageActiveHelper();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        tracker.onActivityCreate(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        tracker.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        tracker.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        tracker.release();
    }
}
