/*
 * Screen for leaving minors mode by typing the password into a VerifyCodeView. When the view
 * reports a complete code, verifyPassword checks it with MinorsModeManager; a match turns the mode
 * off, restarts MainActivity, shows a toast and closes this screen, while a mismatch shows an
 * error toast and clears the input for another try. The forgot-password link closes this screen
 * and opens ForgotPasswordActivity instead.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.activity.BaseActivity;
import com.smart.app.jijia.xin.todayVideo.analysis.AnalysisEvents;
import com.smart.app.jijia.xin.todayVideo.ui.BaseClickListener;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.app.jijia.xin.todayVideo.widget.VerifyCodeView;
import com.smart.system.webview.R;

/**
 * 退出青少年模式
 */
public class QuitMinorsModeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "QuitMinorsMode";

    private VerifyCodeView codeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this, Color.WHITE, Color.WHITE, true);
        setContentView(2131427952);

        findViewById(R.id.tvForgotPassword).setOnClickListener(forgotListener);
        codeView = findViewById(R.id.codeView);
        // A check runs only when the code view reports a complete entry.
        codeView.setListener(new VerifyCodeView.VerifyCodeListener() {
            @Override
            public void onComplete(String code) {
                DebugLogUtil.d(TAG, "onComplete");
                verifyPassword(code);
            }
        });
    }

    private BaseClickListener forgotListener = new BaseClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if(R.id.tvForgotPassword == id) { // 忘记密码
                DebugLogUtil.d(TAG, "点击[忘记密码]");
                QuitMinorsModeActivity.this.finish();
                ForgotPasswordActivity.launch(QuitMinorsModeActivity.this);
                AnalysisEvents.reportMinorsBtnClick("forgot_password");
            }
        }
    };

    private void verifyPassword(String password) {
        MinorsModeManager instance = MinorsModeManager.getInstance();
        // The password is tested here and again inside quitMinorsMode; both read the same cached
        // params, so they agree.
        boolean passwordVerified = instance.checkPassword(password);
        if(passwordVerified) {
            instance.quitMinorsMode(this, password);
            // Uses the application context, which outlives this activity after finish.
            ChannelUtils2.showToast(getApplicationContext(), "青少年模式已退出", Toast.LENGTH_LONG, Gravity.CENTER);
            QuitMinorsModeActivity.this.finish();
        } else {
            ChannelUtils2.showToast(getApplicationContext(), "密码错误，请重试", Toast.LENGTH_LONG, Gravity.CENTER);
            // Clearing lets the user type again; this class sets no limit on retries.
            codeView.clear();
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, QuitMinorsModeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Handles only btnBack; onCreate doesn't attach this listener to any view.
     */
    @Override
    public void onClick(View v) {
        if(R.id.btnBack == v.getId()) {
            finish();
        }
    }
}
