/*
 * Holds the Application, channel, app key and environment flags for the whole process in one
 * lazily created instance. Most callers read it through static accessors. init fills it in: it
 * derives debug from the debuggable flag and the test environment from manifest meta-data,
 * switches LogUtils output, and registers activity lifecycle tracking only in the main process.
 * Before init, getContext returns null and debug and test-env read false.
 */
package com.smart.system.commonlib;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.smart.system.commonlib.network.CommonRequestParams;
import com.smart.system.commonlib.util.LogUtils;

/**
 * App信息保持者
 */
public class AppContextHolder
{
    /**
     * Static, so it is shared process-wide; it stays Long.MAX_VALUE until setTimeout is called.
     */
    private static long timeout = Long.MAX_VALUE;
    private String channel;
    private Application application;
    private String appKey;
    /**
     * Stays false until setEnabled(true) is called.
     */
    private boolean enabled = false;
    /**
     * Created together with the holder, so getSettings never returns null.
     */
    private SdkSettings settings = new SdkSettings();
    private boolean debug;
    private boolean testEnv;
    private boolean adlessEnabled;

    /**
     * The holder-class idiom builds the instance on the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder
    {
        private static final AppContextHolder instance = new AppContextHolder();
    }

    public static AppContextHolder getInstance()
    {
        return SingletonHolder.instance;
    }

    public String getChannel()
    {
        return channel;
    }

    public Application getApplication()
    {
        return application;
    }

    public String getAppKey()
    {
        return appKey;
    }

    public void init(Application application, String channel, String appKey)
    {
        this.channel = channel;
        this.appKey = appKey;
        this.application = application;
        ApplicationInfo ai = application.getApplicationInfo();
        // A null ApplicationInfo counts as not debuggable; otherwise only the FLAG_DEBUGGABLE bit
        // decides.
        this.debug = ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        this.testEnv = readTestEnvFlag(application);
        // Set after debug is computed, so log output follows the build type from here on.
        LogUtils.DEBUG = debug;
        // Other processes of the app skip activity tracking, so foreground changes are handled
        // once, in the main process.
        if (CommonUtils2.isMainProcess(application))
        {
            ActivityLifecycleManager.getInstance().register(application);
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public static long getTimeout()
    {
        return timeout;
    }

    public static void setTimeout(long timeout)
    {
        AppContextHolder.timeout = timeout;
    }

    public static Context getContext()
    {
        // Returns null until init has run.
        return getInstance().getApplication();
    }

    public static boolean isEnabled()
    {
        return getInstance().enabled;
    }

    public static SdkSettings getSettings()
    {
        return getInstance().settings;
    }

    public static boolean isPrivacyAllowed()
    {
        return getSettings().isPrivacyAllowed();
    }

    public static boolean isPersonalizedAdAllowed()
    {
        return getSettings().isPersonalizedAdAllowed();
    }

    public static void setBaseUrl(String baseUrl)
    {
        // Writes a static field of CommonRequestParams, so the change applies process-wide.
        CommonRequestParams.navBaseUrl = baseUrl;
    }

    /**
     * The manifest's application meta-data "commonlib_test_env" (boolean) selects the test
     * servers; absent means production.
     */
    private static boolean readTestEnvFlag(Application application) {
        try {
            ApplicationInfo ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            return meta != null && meta.getBoolean("commonlib_test_env", false);
        } catch (Exception e) {
            // Any lookup failure, such as a missing package entry, is treated as production.
            return false;
        }
    }

    /**
     * The app id sent with requests: the app key given to init.
     */
    public String getAid() {
        return appKey;
    }

    /**
     * True for a debuggable build of the app; false until init has been called.
     */
    public static boolean isDebug() {
        return getInstance().debug;
    }

    /**
     * False until init has read the manifest.
     */
    public static boolean isTestEnv() {
        return getInstance().testEnv;
    }

    /**
     * Mock bodies of request settings are used only by debuggable builds on the test servers.
     */
    public static boolean isMockEnabled() {
        return isDebug() && isTestEnv();
    }

    public void setAdlessEnabled(boolean adlessEnabled) {
        this.adlessEnabled = adlessEnabled;
    }

    /**
     * False unless setAdlessEnabled(true) was called on the instance.
     */
    public static boolean isAdlessEnabled() {
        return getInstance().adlessEnabled;
    }
}
