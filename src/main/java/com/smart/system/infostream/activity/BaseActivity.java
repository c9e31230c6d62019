package com.smart.system.infostream.activity;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.smart.system.infostream.FontScaleSetting;

/**
 * Base of the module's screens: their text follows the module's font scale setting.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        float fontScale = FontScaleSetting.getInstance().getFontScale(newBase);
        super.attachBaseContext(FontScaleSetting.createConfigurationContext(getClass().getSimpleName(), newBase, fontScale));
    }

    public Activity getActivity() {
        return this;
    }
}
