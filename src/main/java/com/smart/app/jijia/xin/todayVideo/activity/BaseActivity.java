/*
 * Common FragmentActivity base; getActivity hands back the screen itself as an Activity.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends FragmentActivity {

    public Activity getActivity() {
        return this;
    }
}
