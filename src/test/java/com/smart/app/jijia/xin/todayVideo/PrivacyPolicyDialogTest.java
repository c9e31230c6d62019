/*
 * Drives PrivacyPolicyDialog.checkPrivacyAuth on a plain activity under MyApplication, recording
 * each callback in order and clicking dialog buttons by id. The main looper is idled after every
 * click and before the latest dialog is read, so dialogs posted to it have shown or closed by
 * then. Each test then resets ShadowDialog and calls checkPrivacyAuth again. This shows whether
 * the choice was kept: no dialog appears and neverAccepted is false.
 */
package com.smart.app.jijia.xin.todayVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy consent at launch: asked once, and the choice (accept, or the simple "pure" mode)
 * is kept for later launches; leaving the second dialog is an error for the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PrivacyPolicyDialogTest {

    /**
     * Each entry is the callback name plus its neverAccepted value, compared as the list's
     * toString, for example "[accepted:true, accepted:false]".
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    private final PrivacyPolicyDialog.PrivacyAuthCallback callback = new PrivacyPolicyDialog.PrivacyAuthCallback() {
        @Override
        public void onAccepted(boolean neverAccepted) {
            calls.add("accepted:" + neverAccepted);
        }

        @Override
        public void onPureMode(boolean neverAccepted) {
            calls.add("pure:" + neverAccepted);
        }

        @Override
        public void onError(String message) {
            calls.add("error");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so a dialog that checkPrivacyAuth posts to the main looper is showing before
     * the assertions run.
     */
    private Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptingIsAskedOnceAndKept() {
        PrivacyPolicyDialog.checkPrivacyAuth(activity, callback);
        Dialog consent = shownDialog();
        TextView privacy = consent.findViewById(R.id.dialog_tv_privacy);
        assertTrue(privacy.getText().toString().contains("《隐私政策》"));

        click(consent, com.smart.system.webview.R.id.positiveTextView);

        // neverAccepted is true for the first acceptance.
        assertEquals("[accepted:true]", calls.toString());
        assertFalse(consent.isShowing());
        assertTrue(MyApplication.getInstance().isPrivacyAgreed());
        // The consent marks the user for the activation upload.
        assertEquals(10102001L, PreferenceUtils.getLong("new_user_version_code", -1L));

        // Clears the latest dialog, so the null below means the second check showed no new dialog.
        ShadowDialog.reset();
        PrivacyPolicyDialog.checkPrivacyAuth(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // The kept acceptance answers at once with neverAccepted false.
        assertEquals("[accepted:true, accepted:false]", calls.toString());
    }

    @Test
    public void decliningOffersThePureModeWhichIsKept() {
        PrivacyPolicyDialog.checkPrivacyAuth(activity, callback);
        // Declining the consent opens a second dialog instead of ending the check.
        click(shownDialog(), com.smart.system.webview.R.id.negativeTextView);

        Dialog trial = shownDialog();
        TextView trialButton = trial.findViewById(R.id.button2);
        assertEquals("试用简单体验模式", trialButton.getText().toString());
        // button2 picks the pure mode, which leaves the privacy not agreed.
        click(trial, R.id.button2);

        assertEquals("[pure:true]", calls.toString());
        assertFalse(MyApplication.getInstance().isPrivacyAgreed());

        ShadowDialog.reset();
        PrivacyPolicyDialog.checkPrivacyAuth(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // The kept pure mode also answers without a dialog and with neverAccepted false.
        assertEquals("[pure:true, pure:false]", calls.toString());
    }

    @Test
    public void agreeingInTheSecondDialogAcceptsAndLeavingAsksAgainNextTime() {
        PrivacyPolicyDialog.checkPrivacyAuth(activity, callback);
        click(shownDialog(), com.smart.system.webview.R.id.negativeTextView);
        // button1 in the second dialog reports only onError and keeps no choice, so the next check
        // shows the consent again.
        click(shownDialog(), R.id.button1);
        assertEquals("[error]", calls.toString());

        ShadowDialog.reset();
        PrivacyPolicyDialog.checkPrivacyAuth(activity, callback);
        click(shownDialog(), com.smart.system.webview.R.id.negativeTextView);
        // button3 in the second dialog accepts, reporting neverAccepted true and marking the
        // privacy agreed.
        click(shownDialog(), R.id.button3);
        assertEquals("[error, accepted:true]", calls.toString());
        assertTrue(MyApplication.getInstance().isPrivacyAgreed());
    }
}
