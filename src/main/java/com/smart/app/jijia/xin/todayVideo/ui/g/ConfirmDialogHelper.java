/*
 * Builds the consent texts and shows an authorization dialog anchored to the bottom of the screen.
 * The two build methods return styled text in which the policy and agreement titles are colored,
 * clickable links; that text is meant to be the message of showAuthDialog, which enables link taps
 * on the message view. The dialog closes only through its buttons: each one dismisses it and then
 * calls the matching listener method, and a third button appears only on request.
 */
package com.smart.app.jijia.xin.todayVideo.ui.g;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.smart.app.jijia.xin.todayVideo.PrivacyPolicyDialog;
import com.smart.app.jijia.xin.todayVideo.databinding.DialogAuth2Binding;
import com.smart.app.jijia.xin.todayVideo.ui.CustomViewDialog;

public class ConfirmDialogHelper {
    /**
     * 简单模式开关逻辑
     */
    public static SpannableStringBuilder buildCloseModeText(Activity activity){
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder("关闭简单体验模式，体验我们为您提供的完整产品功能和服务，要关闭吗？关闭前请阅读《隐私政策》与《用户协议》，同意后可立即体验完整功能" );

        // The offsets are character indices into the literal: the privacy title starts at index 39
        // and its six characters run from 39 to 45, 与 sits at 45, and the agreement title runs
        // from 46 to 52, so any edit to the text must shift these numbers.
        spannableStringBuilder.setSpan(PrivacyPolicyDialog.createPrivacyLink(activity), 39,  45, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor( "#2a92cc" )), 39,  45, Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
        spannableStringBuilder.setSpan(PrivacyPolicyDialog.createUserAgreementLink(activity), 46,  52, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor( "#2a92cc" )), 46,  52,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE );

        return spannableStringBuilder;
    }

    public static SpannableStringBuilder buildPrivacyText(Activity activity) {
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder("建议您同意《隐私政策》和《用户协议》使用我们为您提供的完整产品功能和服务，" +
                        "您也可以试用简单体验模式。" );
        // The shorter text uses the same scheme: 建议您同意 is five characters, so the privacy title
        // spans 5 to 11, and after 和 at 11 the agreement title spans 12 to 18.
        spannableStringBuilder.setSpan(PrivacyPolicyDialog.createPrivacyLink(activity), 5,  11,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor( "#2a92cc" )), 5,  11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
        spannableStringBuilder.setSpan(PrivacyPolicyDialog.createUserAgreementLink(activity), 12,  18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor( "#2a92cc" )), 12,  18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE );

        return spannableStringBuilder;
    }

    public static void showAuthDialog(Activity activity, String okButtonText, String noButtonText,
                                      CharSequence message, boolean bShowExButton, final ConfirmDialogListener listener) {
        final DialogAuth2Binding binding = DialogAuth2Binding.inflate(activity.getLayoutInflater());
        binding.button2.setText(noButtonText);
        binding.button3.setText(okButtonText);
        binding.message.setText(message);
        // Without LinkMovementMethod the clickable spans would render but would not respond to
        // taps.
        binding.message.setMovementMethod(LinkMovementMethod.getInstance());

        final CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
        builder.setContentView(binding.getRoot());
        // Back presses and touches outside the dialog cannot close it, so the user has to choose a
        // button.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setWidth(-1);
        builder.setGravity(Gravity.BOTTOM);
        final CustomViewDialog dialog = builder.create();
        binding.button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener can open
                // another dialog or screen while this one is already gone.
                dialog.dismiss();
                listener.onPositiveClick();
            }
        });
        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onNegativeClick();
            }
        });
        // When the flag is false, the extra button keeps its layout visibility and gets no click
        // listener.
        if(bShowExButton){
            binding.button1.setVisibility(View.VISIBLE);
            binding.button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onExtraClick();
                }
            });
        }
        dialog.show();
    }

    /**
     * Adds an optional third callback that does nothing unless overridden; the listener given to
     * showAuthDialog must not be null, because every button calls it.
     */
    public static class ConfirmDialogListener extends DialogCallbacks {

        public void onExtraClick() {

        }
    }
}
