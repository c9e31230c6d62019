/*
 * Lays out the notice, hides the error view the layout carries, and sends the quit button to
 * QuitMinorsModeActivity.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.databinding.ActivityMinorModeBinding;
import com.smart.app.jijia.xin.todayVideo.minors.QuitMinorsModeActivity;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;

/**
 * The home screen while minors (teen) mode is on: none of the normal tabs, only the notice and
 * the way out through the password.
 */
public class MinorModeActivity extends BaseActivity {

    /**
     * Plain intent without flags, so the screen opens on top of the caller's task.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MinorModeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, Color.WHITE, Color.WHITE, true);
        ActivityMinorModeBinding binding = ActivityMinorModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.errorView.setVisibility(View.GONE);
        // The quit button is looked up by id in the inflated tree. This screen does not finish
        // itself, so it stays open underneath while the quit screen runs.
        binding.getRoot().findViewById(com.smart.app.jijia.xin.todayVideo.R.id.minor_mode_quit)
                .setOnClickListener(v -> QuitMinorsModeActivity.launch(MinorModeActivity.this));
    }
}
