/*
 * Two-step password setup that turns minors mode on. The first complete code from the
 * VerifyCodeView is stored and the screen switches to a confirm step; the second must equal the
 * first, otherwise a toast is shown and the input cleared while the stored first code is kept. A
 * match calls MinorsModeManager.startMinorsMode, which saves the password, turns the mode on and
 * restarts MainActivity, and then this screen finishes.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.activity.BaseActivity;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.app.jijia.xin.todayVideo.widget.VerifyCodeView;
import com.smart.system.webview.R;

/**
 * 开启青少年模式，设置密码
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SetPassword";

    private VerifyCodeView codeView;
    private TextView hintView;
    private TextView titleView;

    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * First entry, held in memory only until the confirm step succeeds.
     */
    private String firstPassword;
    /**
     * Once true it stays true; a mismatch doesn't return to the first step, so the user must
     * retype the same code.
     */
    private boolean firstEntered = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this, Color.WHITE, Color.WHITE, true);
        setContentView(2131427954);

        codeView = findViewById(R.id.codeView);
        titleView = findViewById(R.id.tvTitle);
        hintView = findViewById(R.id.tvHint);
        codeView.setListener(new VerifyCodeView.VerifyCodeListener() {
            @Override
            public void onComplete(String code) {
                DebugLogUtil.d(TAG, "onComplete");
                onCodeEntered(code);
            }
        });
    }

    private void showConfirmStep() {
        firstEntered = true;
        titleView.setText("确认密码");
        hintView.setText("请再次输入刚才的四位密码");
        // Clears the view so the second entry starts empty.
        codeView.clear();
    }

    private void onCodeEntered(String code) {
        if(!firstEntered) {
            firstPassword = code;
            showConfirmStep();
            return;
        }
        // Example: first 1234, confirm 1243 gives the mismatch toast; a later confirm of 1234
        // passes.
        if(code == null || !code.equals(firstPassword)) {
            ChannelUtils2.showToast(getApplicationContext(), "与刚才输入的密码不一致", Toast.LENGTH_LONG, Gravity.CENTER);
            codeView.clear();
            return;
        }

        ChannelUtils2.showToast(getApplicationContext(), "青少年模式已开启", Toast.LENGTH_LONG, Gravity.CENTER);
        MinorsModeManager.getInstance().startMinorsMode(this, code);
        finish();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Handles only btnBack; onCreate doesn't attach this listener to any view.
        if(v.getId() == R.id.btnBack) {
            finish();
        }
    }
}
