/*
 * Opened by start with a flag saying whether the mode was restored; that flag is only logged. Both
 * the content area and the notice text open a consent dialog. Agreeing rewrites the two consent
 * flags in the default preferences and brings up MainActivity.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.databinding.ActivityPureInfoBinding;
import com.smart.app.jijia.xin.todayVideo.ui.g.ConfirmDialogHelper;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;

/**
 * The simple ("pure") mode of one who declined the privacy policy: nothing that needs consent
 * runs. Its notice offers to close the mode; agreeing stores the consent and opens the full app.
 */
public class PureInfoActivity extends BaseActivity {
    private static final String TAG = "PureInfoActivity";
    /**
     * Intent extra key for the restored flag; it is read back with false as the default.
     */
    private static final String EXTRA_RESTORED = "restored";

    /**
     * restored is true when the mode was chosen on an earlier launch.
     */
    public static void start(Activity activity, boolean restored) {
        Intent intent = new Intent(activity, PureInfoActivity.class);
        intent.putExtra(EXTRA_RESTORED, restored);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, Color.WHITE, Color.WHITE, true);
        ActivityPureInfoBinding binding = ActivityPureInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DebugLogUtil.d(TAG, "onCreate restored:" + getIntent().getBooleanExtra(EXTRA_RESTORED, false));

        TextView actionBarTitle = binding.getRoot().findViewById(R.id.actionBarTitle);
        actionBarTitle.setText(R.string.tv_pure_mode_title);
        binding.titleText.setText(ConfirmDialogHelper.buildCloseModeText(this));
        // Needed so the clickable spans inside the notice text react to taps.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.contentFrame.setOnClickListener(v -> showCloseModeDialog());
        binding.titleText.setOnClickListener(v -> showCloseModeDialog());
    }

    private void showCloseModeDialog() {
        // Passing false leaves out the extra button, so the dialog offers only agree and cancel;
        // only the agree button is handled here.
        ConfirmDialogHelper.showAuthDialog(this, getString(R.string.tv_pure_mode_close_agree),
                getString(R.string.tv_pure_mode_close_cancel), ConfirmDialogHelper.buildCloseModeText(this), false,
                new ConfirmDialogHelper.ConfirmDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        // Clears the pure mode flag and sets consent before starting MainActivity.
                        // apply updates the in-memory values at once, so the new screen already
                        // reads both.
                        PreferenceUtils.putBoolean("user_auth_run_pure", false);
                        PreferenceUtils.putBoolean("user_auth", true);
                        Intent intent = new Intent(PureInfoActivity.this, MainActivity.class);
                        // If a MainActivity is already in this task, the screens above it, this
                        // one included, are removed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Closes this screen in case no MainActivity was below it to clear it.
                        finish();
                    }
                });
    }
}
