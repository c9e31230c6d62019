/*
 * Sets up the process in two stages. onCreate stores the instance and the shared context, and
 * turns on debug logging for debuggable builds. It also starts the common library with the channel
 * and initialises text-to-speech. The consent-dependent services start in init2, which onCreate
 * calls at once when consent was stored earlier. isPrivacyAgreed becomes true once init2 has run.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.smart.app.jijia.xin.todayVideo.analysis.AnalysisEvents;
import com.smart.app.jijia.xin.todayVideo.minors.MinorsModeManager;
import com.smart.app.jijia.xin.todayVideo.utils.AliveDaysUtils;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.infostream.SmartInfoConfig;
import com.smart.system.infostream.SmartInfoStream;

/**
 * The application. onCreate sets up only what needs no consent; init2 starts the rest once the
 * user has accepted the privacy policy (at once when accepted on an earlier launch).
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    private static final String META_CHANNEL = "APP_CHANNEL";

    /**
     * Set in onCreate; the static getters return null before that.
     */
    private static MyApplication instance;
    private static String channel;

    /**
     * Guards init2 so its services start only once per application instance.
     */
    private boolean initialized2 = false;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * The distribution channel, from the APP_CHANNEL meta-data of the manifest's application.
     */
    public static String getChannel() {
        // Computed once and cached. A missing meta-data entry or failed lookup caches "", so the
        // lookup is not retried.
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    Object v = metaData.get(META_CHANNEL);
                    // String.valueOf also covers meta-data values the platform stores as numbers
                    // rather than strings.
                    value = v != null ? String.valueOf(v) : null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                DebugLogUtil.d(TAG, "getChannel " + e);
            }
            channel = value != null ? value : "";
        }
        return channel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because getChannel reads the package manager through this
        // instance.
        instance = this;
        AppContextHolder.context = this;
        // FLAG_DEBUGGABLE is set for debug builds, so logging is on only there.
        DebugLogUtil.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        com.smart.system.commonlib.AppContextHolder.getInstance().init(this, getChannel(), null);
        TextToSpeechManager.getInstance().init(this);
        DebugLogUtil.d(TAG, "onCreate channel:" + getChannel() + ", privacyAgreed:" + isPrivacyAgreed());
        // With consent stored from an earlier launch the rest starts now; otherwise init2 waits
        // for an explicit call.
        if (isPrivacyAgreed()) {
            init2();
        }
    }

    /**
     * Starts what needs the user's consent. Runs once per process.
     */
    public void init2() {
        if (initialized2) {
            return;
        }
        // The flag is set before the work, so a nested or repeated call returns at once.
        initialized2 = true;
        DebugLogUtil.d(TAG, "init2 isMainProcess:" + isMainProcess());
        AliveDaysUtils.initAliveDays();
        MinorsModeManager.getInstance().init();
        TimeChangedManager.getInstance().register(this);
        CrystalBallConfigManager.getInstance().init(this);
        // Personalised recommendation defaults to true when the preference has never been saved.
        SmartInfoStream.getInstance().init(this, SmartInfoConfig.obtain().setSmartLibsChannel(getChannel())
                .setPersonalRecommend(PreferenceUtils.getBoolean2("personalized_recommendation", true)).setSupportReadText(true));
        AnalysisEvents.reportDeviceActive();
    }

    /**
     * True once the user has accepted the privacy policy: stored by UserAuthManager, or accepted in
     * this process (init2 runs only then).
     */
    public boolean isPrivacyAgreed() {
        // Checks the in-process flag first, so preferences are read only until init2 has run.
        return initialized2 || PreferenceUtils.getBoolean("user_auth", false);
    }

    public boolean isMainProcess() {
        String processName = null;
        // API 28 and up asks Application directly; older versions search the running processes for
        // this pid.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // An unknown process name counts as the main process.
        return processName == null || getPackageName().equals(processName);
    }
}
