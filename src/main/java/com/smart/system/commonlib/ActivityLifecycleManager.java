/*
 * Derives whether the app is in the foreground from activity callbacks, once register has hooked
 * the manager into the Application. A resume adds the activity's key to activeActivityKeys, and a
 * pause, stop or destroy removes it. A stop that leaves the set empty switches the app to
 * background. On each switch, the manager records when the app went to background. If it returns
 * after more than 30 seconds, app data is refreshed and an active report is sent. Resume, pause
 * and destroy are also forwarded to AdLifecycleManager2, and push-click and deep-link handler
 * activities are skipped entirely.
 */
package com.smart.system.commonlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.AnalysisReporter2;
import com.smart.system.commonlib.base.BaseDeepLinkHandlerActivity;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.module.ad.AdLifecycleManager2;
import com.smart.system.commonlib.push.PushMfrMessageActivity;
import com.smart.system.commonlib.push.SmartPushNotifyClickActivity;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks
{
    /**
     * Created eagerly when the class loads.
     */
    private static ActivityLifecycleManager instance = new ActivityLifecycleManager();
    /**
     * Notified newest-first on every foreground change; null means nobody is notified.
     */
    private List<ForegroundListener> foregroundListeners;
    /**
     * Starts false, so the first resume counts as a change.
     */
    private boolean foreground = false;
    /**
     * Zero until the first switch to background, which skips the refresh check on the first
     * foreground.
     */
    private long backgroundTime;
    /**
     * Keys of activities currently resumed.
     */
    private final ArrayList<String> activeActivityKeys = new ArrayList<>();

    public static String getActivityKey(Activity activity)
    {
        // The class name plus the hashCode in hex keeps two instances of the same activity class
        // apart, e.g. "com.x.MainActivity" + "1a2b3c".
        return activity.getClass().getName() + Integer.toHexString(activity.hashCode());
    }

    public interface ForegroundListener
    {
        void onForegroundChanged(boolean foreground);
    }

    public static ActivityLifecycleManager getInstance()
    {
        return instance;
    }

    private ActivityLifecycleManager()
    {

    }

    public void register(Application application)
    {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState)
    {
        LogUtils.debug("ActivityLifecycleManager", "%s.onActivityCreated Configuration:%s", activity, activity.getResources().getConfiguration());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity)
    {
        if (isExcludedActivity(activity))
        {
            return;
        }
        // Destroy also drops the key, so a destroyed activity cannot keep the app counted as
        // foreground.
        CommonUtils2.removeFromCollection(activeActivityKeys, getActivityKey(activity));
        AdLifecycleManager2.getInstance().onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity)
    {
        if (isExcludedActivity(activity))
        {
            return;
        }
        // Removing on pause means an activity counts as active only while it is resumed.
        CommonUtils2.removeFromCollection(activeActivityKeys, getActivityKey(activity));
        AdLifecycleManager2.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity)
    {
        if (isExcludedActivity(activity))
        {
            return;
        }
        CommonUtils2.addIfAbsent(activeActivityKeys, getActivityKey(activity));
        // Only an actual change notifies anyone, so resuming a second activity while already in
        // the foreground does nothing here.
        handleForegroundChanged(true);
        AdLifecycleManager2.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity)
    {
        if (isExcludedActivity(activity))
        {
            return;
        }
        CommonUtils2.removeFromCollection(activeActivityKeys, getActivityKey(activity));
        // The emptiness check is done on stop rather than pause. Switching screens (A paused, B
        // resumed, A stopped) therefore finds B's key and stays in the foreground.
        if (activeActivityKeys.isEmpty())
        {
            handleForegroundChanged(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState){}

    @Override
    public void onActivityStarted(@NonNull Activity activity){}

    private void handleForegroundChanged(boolean foreground)
    {
        if (this.foreground != foreground)
        {
            this.foreground = foreground;
            LogUtils.debug("ActivityLifecycleManager", "handleForegroundChanged %s", foreground);

            // Uses the server-corrected clock, so background time and diff come from the same
            // source.
            long nowMills = TimeUtils.currentTimeMillis();
            if (foreground)
            {
                if (backgroundTime > 0)
                {
                    long diffTime = nowMills - backgroundTime;
                    LogUtils.debug("ActivityLifecycleManager", "handleForegroundChanged diffTime:%d", diffTime);
                    // 30 * 1000 = 30000 ms. Background at 100000 and foreground at 145000 gives
                    // 45000, which triggers the refresh. Foreground at 120000 gives 20000, which
                    // does not.
                    long miniutes30 = 30 * 1000;
                    if (diffTime > miniutes30) // 后台超过30s，则刷新基础数据
                    {
                        AppDataManager.getInstance().refresh(AppContextHolder.getContext(), true);
                        AnalysisReporter2.reportActive(AppContextHolder.getContext());
                    }
                }
            }
            else
            {
                backgroundTime = nowMills;
            }

            if (foregroundListeners != null)
            {
                int totalCount = foregroundListeners.size();
                // Indexed loop over listeners from last to first.
                for (int i = totalCount - 1; i >= 0; i--)
                {
                    foregroundListeners.get(i).onForegroundChanged(foreground);
                }
            }
        }
    }

    /**
     * Excluded activities neither add nor remove keys nor reach the ad manager, so opening one
     * alone never changes the foreground state.
     */
    private boolean isExcludedActivity(Activity activity)
    {
        if (activity instanceof SmartPushNotifyClickActivity
                || activity instanceof BaseDeepLinkHandlerActivity
                || activity instanceof PushMfrMessageActivity)
        {
            return true;
        }
        return false;
    }
}
