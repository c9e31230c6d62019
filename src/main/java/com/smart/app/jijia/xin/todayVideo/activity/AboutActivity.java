/*
 * Settings-style page that fills two rows with the app name and the installed version, and opens
 * the policy or the agreement when their rows are tapped.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.PrivacyPolicyDialog;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.databinding.ActivityAbloutBinding;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;

/**
 * About: the app's name and version, and its privacy policy and user agreement.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AboutActivity";

    private ActivityAbloutBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, Color.WHITE, Color.WHITE, true);
        binding = ActivityAbloutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout's click variable routes the back button and the rows to onClick; without it,
        // taps do nothing.
        binding.setClickListener(this);
        binding.settingItem4.setValueText(getString(R.string.app_name));
        binding.settingItem3.setValueText(versionName());
    }

    /**
     * Reads this package's own info. If the package is not found, it returns an empty string, so
     * the row shows blank instead of failing.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogUtil.d(TAG, "versionName " + e);
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the tapped view by identity against the bound views; any other view is ignored.
        if (v == binding.backButton) {
            finish();
        } else if (v == binding.settingItem1) {
            // The span is created only to reuse its click action, which opens the page for this
            // activity.
            PrivacyPolicyDialog.createPrivacyLink(this).onClick(v);
        } else if (v == binding.settingItem2) {
            PrivacyPolicyDialog.createUserAgreementLink(this).onClick(v);
        }
    }
}
