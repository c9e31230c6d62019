/*
 * Thin layer over ConfirmDialogHelper that gives the three dialog buttons consent-specific names.
 */
package com.smart.app.jijia.xin.todayVideo.ui.dialog;

import android.app.Activity;

import com.smart.app.jijia.xin.todayVideo.ui.g.ConfirmDialogHelper;

/**
 * The second consent dialog after a decline, shown by ConfirmDialogHelper: agree, try the simple
 * ("pure") mode, or, with the extra button, leave.
 */
public class TrialModeDialog {

    public static CharSequence createOptions(Activity activity) {
        return ConfirmDialogHelper.buildPrivacyText(activity);
    }

    /**
     * Forwards every argument unchanged; trialText labels the negative button and showExitButton
     * controls the extra one.
     */
    public static void show(Activity activity, String agreeText, String trialText, CharSequence message,
                            boolean showExitButton, DialogCallback callback) {
        ConfirmDialogHelper.showAuthDialog(activity, agreeText, trialText, message, showExitButton, callback);
    }

    /**
     * Maps positive to onAgree, negative to onTrial and extra to onCancel. The overrides are
     * final, so subclasses handle clicks only through the three named methods.
     */
    public abstract static class DialogCallback extends ConfirmDialogHelper.ConfirmDialogListener {
        public abstract void onAgree();

        public abstract void onTrial();

        public abstract void onCancel();

        @Override
        public final void onPositiveClick() {
            onAgree();
        }

        @Override
        public final void onNegativeClick() {
            onTrial();
        }

        @Override
        public final void onExtraClick() {
            onCancel();
        }
    }
}
