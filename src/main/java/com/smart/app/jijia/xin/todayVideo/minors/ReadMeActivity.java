/*
 * Explanation screen shown before minors mode is turned on; the manager's prompt dialog opens it
 * on choice 1. Its start button closes this screen, opens SetPasswordActivity and reports an
 * analytics click, so this screen doesn't stay behind the password step.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.activity.BaseActivity;
import com.smart.app.jijia.xin.todayVideo.analysis.AnalysisEvents;
import com.smart.app.jijia.xin.todayVideo.ui.BaseClickListener;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.webview.R;

/**
 * 说明
 */
public class ReadMeActivity extends BaseActivity implements View.OnClickListener {
    private TextView startButton;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ReadMeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this, Color.WHITE, Color.WHITE, true);
        setContentView(2131427953);
        startButton = (TextView) findViewById(R.id.btnSubmit);
        // The button is given a gradient background drawn by ViewUtils with a green fill.
        ViewUtils.setGradientDrawable(startButton, Integer.MAX_VALUE, 0xFF0CCF1F, Color.WHITE, Color.WHITE);

        startButton.setOnClickListener(new BaseClickListener() {
            @Override
            public void onSingleClick(View v) {
                ReadMeActivity.this.finish();

                SetPasswordActivity.launch(ReadMeActivity.this);

                AnalysisEvents.reportMinorsBtnClick("start_minors_mode");
            }
        });
    }

    /**
     * Handles only btnBack; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnBack) {
            finish();
        }
    }
}
