/*
 * Decides at startup whether the user has accepted the privacy terms, is in the reduced "pure"
 * trial mode, or must be asked now. `checkAuth` reads two stored flags and reports through
 * `OnAuthListener` without showing UI when either is set. Otherwise it shows the consent dialog,
 * whose decline button leads to a second dialog that offers agreement again or the trial mode.
 * Agreement and trial each persist their flag, so the next `checkAuth` takes the quiet path.
 * Policy links in the dialog open inside the app's own browser activity.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.app.jijia.xin.todayVideo.ui.CustomDialog;
import com.smart.app.jijia.xin.todayVideo.ui.dialog.TrialModeDialog;
import com.smart.system.commonlib.analysis.AnalysisReporter;

public class UserAuthManager {

    /**
     * 检查用户权属
     */
    public static void checkAuth(Activity activity, @NonNull OnAuthListener listener) {
        // Acceptance is checked before pure mode, so a user with both flags set is treated as
        // fully authorized. `false` tells the listener the decision was restored, not made now.
        boolean isUserAuth = PreferenceUtils.getBoolean("user_auth", false);
        if (isUserAuth) {
            listener.onAuthResult(false);
            return;
        }
        boolean isUserAuthPure = PreferenceUtils.getBoolean("user_auth_run_pure", false);
        if (isUserAuthPure) {
            listener.onPureModeResult(false);
            return;
        }

        // Neither flag is stored, so the user is asked; the result arrives later through the
        // dialog callbacks.
        showAuthDialog(activity, listener);
    }

    /**
     * 创建隐私政策点击链接
     */
    public static ClickableSpan createPrivacyPolicySpan(final Activity activity) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://static.vendor.example/static/privacy/privacy.html?main=demo&pkg=com.smart.app.sample.xin.todayVideo";
                openBrowser(activity, url);
                AnalysisReporter.onEvent(activity, "click_privacy_policy", DataMap.get().append("scene", "auth"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);       // you can set link color also
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * 创建用户协议点击链接
     */
    public static ClickableSpan createUserAgreementSpan(final Activity activity) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "http://static.vendor.example/static/privacy/videoprotocol.html?main=demo";
                openBrowser(activity, url);
                AnalysisReporter.onEvent(activity, "click_user_agreement", DataMap.get().append("scene", "auth"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    // you can set different link color also
                ds.setUnderlineText(false);
            }
        };
    }

    private static void notifyFailure(OnAuthListener listener, String error) {
        if (listener != null) {
            listener.onAuthFailed(error);
        }
    }

    /**
     * The listener is called before the flag is written, so a listener that calls `checkAuth`
     * again synchronously would still see the dialog path.
     */
    private static void markAuthorized(OnAuthListener listener) {
        if (listener != null) {
            listener.onAuthResult(true);
        }
        PreferenceUtils.putBoolean("user_auth", true);
    }

    /**
     * 显示“用户隐私协议”确认弹框
     */
    private static void showAuthDialog(final Activity activity, final OnAuthListener listener) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
        customBuilder.setTitle("欢迎使用今日好视频");
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_auth, null);
        TextView tvPrivacy = inflate.findViewById(R.id.dialog_tv_privacy);
        TextView tvContent = inflate.findViewById(R.id.dialog_tv_content);
        SpannableStringBuilder privacyContent = new SpannableStringBuilder();
        String content = activity.getString(R.string.dialog_privacy_content);
        privacyContent.append(content);
        // The span ranges below are fixed character offsets into the string resources. Editing
        // `dialog_privacy_content` or `dialog_content_tip` means recomputing them, and an end past
        // the text length throws.
        final ClickableSpan privacyPolicySpan = createPrivacyPolicySpan(activity);
        final ClickableSpan userAgreementSpan = createUserAgreementSpan(activity);

        // 设置点击事件
        privacyContent.setSpan(privacyPolicySpan, 38, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 38 to 43 (end exclusive) get both the click span and a colour span. The
        // explicit colour is used because `updateDrawState` sets only the link colour and removes
        // the underline.
        privacyContent.setSpan(new ForegroundColorSpan(Color.parseColor("#2a92cc")), 38, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Characters 45 to 50 form the second link, for the user agreement, styled the same way.
        privacyContent.setSpan(userAgreementSpan, 45, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyContent.setSpan(new ForegroundColorSpan(Color.parseColor("#2a92cc")), 45, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrivacy.setText(privacyContent);

        SpannableStringBuilder contentSpan = new SpannableStringBuilder();
        String contentTip = activity.getString(R.string.dialog_content_tip);
        contentSpan.append(contentTip);
        // Characters 54 to 57 of the tip text are drawn in bold black.
        contentSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 54, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpan.setSpan(new StyleSpan(Typeface.BOLD), 54, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(contentSpan);
        // Without `LinkMovementMethod`, taps on the `ClickableSpan` ranges would not reach
        // `onClick`. Only the privacy text view has links, so only it needs this.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        customBuilder.setContentView(inflate);
        customBuilder.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Records a fixed version code at the moment of consent; the same value is written
                // when agreeing from the trial-mode dialog.
                PreferenceUtils.putLong("new_user_version_code", 10102001L);
                AnalysisReporter.onEvent(activity, "privacy_policy_dial", DataMap.get().append("ret", "yes"));

                markAuthorized(listener);
            }
        });
        customBuilder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AnalysisReporter.onEvent(activity, "privacy_policy_dial", DataMap.get().append("ret", "no"));
                // 显示二次确认弹窗
                showTrialModeDialog(activity, listener);
            }
        });
        // The user cannot dismiss the dialog with back or an outside tap, so one of the two
        // buttons always decides the flow.
        customBuilder.setCancelable(false);
        CustomDialog customDialog = customBuilder.create();
        customDialog.show();
    }

    /**
     * 显示二次确认弹窗，可同意并继续或进入简单体验模式
     */
    private static void showTrialModeDialog(final Activity context, @NonNull OnAuthListener listener) {
        // Second chance after a decline. Agreeing here behaves exactly like the positive button of
        // the first dialog.
        TrialModeDialog.show(context, "同意并继续", "试用简单体验模式", TrialModeDialog.createOptions(context), true, new TrialModeDialog.DialogCallback() {
            @Override
            public void onAgree() {
                PreferenceUtils.putLong("new_user_version_code", 10102001L);
                AnalysisReporter.onEvent(context, "privacy_policy_dial", DataMap.get().append("ret", "yes"));

                markAuthorized(listener);
            }

            @Override
            public void onTrial() {
                // 进入简单体验模式
                listener.onPureModeResult(true);
                // Persisted after notifying; `true` tells the listener pure mode was chosen just
                // now.
                PreferenceUtils.putBoolean("user_auth_run_pure", true);
            }

            @Override
            public void onCancel() {
                // Cancelling writes no flag, so the next `checkAuth` shows the consent dialog
                // again.
                notifyFailure(listener, "");
            }
        });
    }

    private static void openBrowser(Activity activity, String url) {
        // An implicit action limited to this app's own package, so only the app's in-process
        // browser can handle it. `FLAG_ACTIVITY_NEW_TASK` is added to the intent before starting.
        Intent intent = new Intent("com.smart.app.jijia.xin.todayVideo.ACTION_START_BROWSER_ACTIVITY");
        intent.setPackage(activity.getPackageName());
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public interface OnAuthListener {
        /**
         * The boolean is true when the choice was made during this call and false when it came
         * from saved preferences.
         */
        void onAuthResult(boolean isFirstLaunchApp);

        void onAuthFailed(String msg);

        void onPureModeResult(boolean isFirstLaunchPureModel);
    }
}
