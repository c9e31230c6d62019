/*
 * Thin front over UserAuthManager for the launch consent check and the links to the policy texts,
 * so screens depend only on PrivacyAuthCallback.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.Activity;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * The privacy consent at launch, as UserAuthManager asks for and stores it.
 */
public class PrivacyPolicyDialog {

    /**
     * Passes each of UserAuthManager's three results straight to the matching callback method: a
     * result flag is forwarded unchanged as neverAccepted, and a failure message as is.
     */
    public static void checkPrivacyAuth(Activity activity, @NonNull final PrivacyAuthCallback callback) {
        UserAuthManager.checkAuth(activity, new UserAuthManager.OnAuthListener() {
            @Override
            public void onAuthResult(boolean isFirstLaunchApp) {
                callback.onAccepted(isFirstLaunchApp);
            }

            @Override
            public void onAuthFailed(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onPureModeResult(boolean isFirstLaunchPureModel) {
                callback.onPureMode(isFirstLaunchPureModel);
            }
        });
    }

    /**
     * The returned span is also used without any text: AboutActivity calls its onClick directly to
     * open the page.
     */
    public static ClickableSpan createPrivacyLink(Activity activity) {
        return UserAuthManager.createPrivacyPolicySpan(activity);
    }

    public static ClickableSpan createUserAgreementLink(Activity activity) {
        return UserAuthManager.createUserAgreementSpan(activity);
    }

    /**
     * neverAccepted is true when the choice was made just now rather than restored.
     */
    public interface PrivacyAuthCallback {
        void onAccepted(boolean neverAccepted);

        void onPureMode(boolean neverAccepted);

        void onError(String message);
    }
}
