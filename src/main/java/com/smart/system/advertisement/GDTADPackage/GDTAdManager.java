/*
 * Starts the GDT SDK at most once per process, and only counts a start as done when
 * GDTAdSdk.isStarted confirms it. init and isInitialized share one lock on the single instance, so
 * two threads cannot both call GDTAdSdk.init.
 */
package com.smart.system.advertisement.GDTADPackage;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;

import log.AdLogger;

/**
 * Starts the GDT (YLH) SDK once per process with the app id of the first GDT source.
 */
public class GDTAdManager {

    private static volatile GDTAdManager instance;
    private boolean initialized;

    /**
     * Double-checked locking; the volatile field keeps a second thread from seeing a half-built
     * instance.
     */
    public static GDTAdManager getInstance() {
        if (instance == null) {
            synchronized (GDTAdManager.class) {
                if (instance == null) {
                    instance = new GDTAdManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context, String appId) {
        // An empty app id returns without marking anything, so a later call with a real id still
        // starts the SDK.
        if (initialized || TextUtils.isEmpty(appId)) {
            return;
        }
        GDTAdSdk.init(context.getApplicationContext(), appId);
        // If the SDK did not report started, initialized stays false and the next init tries
        // again.
        initialized = GDTAdSdk.isStarted();
        AdLogger.e("GDTAdManager", "init " + appId + " -> " + initialized);
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }
}
