/*
 * Screen for a user who forgot the minors-mode password, working as a two-click flow on one submit
 * button. The first click sets the applied flag, rewrites the button and hint text and reports an
 * analytics event; the second shows a toast, closes the screen and asks MinorsModeManager to
 * record a quit request dated today. MinorsModeManager.init later turns minors mode off once that
 * recorded date is no longer the current date.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.activity.BaseActivity;
import com.smart.app.jijia.xin.todayVideo.analysis.AnalysisEvents;
import com.smart.app.jijia.xin.todayVideo.ui.BaseClickListener;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.webview.R;

/**
 * 忘记密码
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView submitButton;

    /**
     * False until the first submit click; it picks which of the two submit branches runs, and it
     * lives only in this activity instance.
     */
    boolean applied = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this, Color.WHITE, Color.WHITE, true);
        setContentView(2131427949);

        titleView = findViewById(R.id.tvHint);
        // The hint is a formatted resource string that takes another resource string as its
        // argument.
        titleView.setText(getString(2131624249, getString(2131624138)));

        submitButton = findViewById(R.id.btnSubmit);
        ViewUtils.setGradientDrawable(submitButton, Integer.MAX_VALUE, 0xFFDFFFE8, Color.WHITE, Color.WHITE);
        // Clicks go through BaseClickListener's onSingleClick, which forwards them to onClick
        // below.
        submitButton.setOnClickListener(clickListener);
    }

    private void showApplySubmitted() {
        applied = true;
        submitButton.setText("申请退出青少年模式");
        titleView.setText(2131624250);

    }

    private BaseClickListener clickListener = new BaseClickListener() {
        @Override
        public void onSingleClick(View v) {
            ForgotPasswordActivity.this.onClick(v);
        }
    };


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnBack) {
            finish();
        } else if(v.getId() == R.id.btnSubmit) {
            if(!applied) {
                // First click only changes the screen text; nothing is saved yet.
                showApplySubmitted();
                AnalysisEvents.reportMinorsBtnClick("too_complex");
            } else {
                ChannelUtils2.showToast(ForgotPasswordActivity.this, "申请已发送，请于次日再来", Toast.LENGTH_LONG, null);
                finish();
                // Stores today's date and the elapsed-realtime clock; minors mode stays on for now
                // and is turned off by init on a later date.
                MinorsModeManager.getInstance().applyQuitWhenForgotPassword();
                AnalysisEvents.reportMinorsBtnClick("apply_quit_minors_mode");
            }
        }
    }
}
