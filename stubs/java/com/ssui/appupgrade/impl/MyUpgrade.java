package com.ssui.appupgrade.impl;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Stand-in for the app-upgrade SDK's MyUpgrade (com.ssui.appupgrade, which can't be had): it keeps
 * the settings it is given, and a version check reports that no new version is available, so no
 * upgrade prompt is shown and no key event is taken.
 */
public class MyUpgrade {

    private static final String TAG = "MyUpgrade";

    private static final MyUpgrade INSTANCE = new MyUpgrade();

    private String hostDomain;
    private String channel;
    private String abi;
    private boolean incUpgrade;
    private Activity activity;

    private MyUpgrade() {
    }

    public static MyUpgrade getInstance() {
        return INSTANCE;
    }

    public void setHostDomain(String hostDomain) {
        this.hostDomain = hostDomain;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setIsIncUpgrade(boolean incUpgrade) {
        this.incUpgrade = incUpgrade;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    /**
     * Checks for a new version: there is none.
     */
    public void checVersion() {
        Log.d(TAG, "checVersion host:" + hostDomain + ", channel:" + channel + ", abi:" + abi
                + ", incUpgrade:" + incUpgrade + ": no new version");
    }

    public void unInit(boolean force) {
        activity = null;
    }

    /**
     * No upgrade dialog is ever shown, so no key event is taken.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
