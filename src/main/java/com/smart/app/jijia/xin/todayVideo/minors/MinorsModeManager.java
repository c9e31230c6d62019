/*
 * Singleton that owns the minors-mode state: password, on/off flag, pending quit-request date,
 * daily prompt date, prompt count and a don't-prompt flag, all in one MmParams object loaded
 * lazily from the "minors_mode" preference as JSON and written back as JSON after each change.
 * Activities call startMinorsMode and quitMinorsMode to switch the mode, checkPassword to verify
 * input, applyQuitWhenForgotPassword to file a quit request and showDialogIfNeeded to offer the
 * mode at most once per day. init applies a pending quit request on its first call when the stored
 * date differs from today.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.activity.MainActivity;
import com.smart.app.jijia.xin.todayVideo.analysis.AnalysisEvents;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.JsonUtils;

/**
 * 青少年模式管理类
 */
public class MinorsModeManager {
    private static final String TAG = "MinorsModeManager";

    /**
     * Created eagerly, so getInstance needs no locking; the params it caches are shared by every
     * caller.
     */
    private static MinorsModeManager instance = new MinorsModeManager();

    private MmParams params; // 参数
    /**
     * Guards init so the date check runs at most once per process.
     */
    private boolean initialized = false;

    private MinorsModeManager() {
    }

    public static MinorsModeManager getInstance() {
        return instance;
    }

    /**
     * Today's date as a string from DateUtils; this class only tests these strings for equality,
     * never for order.
     */
    private String formatCurrentDate() {
        return DateUtils.yyyyMMdd.get().format(DateUtils.getDate(System.currentTimeMillis()));
    }

    @NonNull
    private MmParams getParams() {
        // Loaded once and cached; when nothing is stored or parsing yields null, a default
        // MmParams is used, with the mode off, no password and a count of 0.
        if (params == null) {
            String abJson = PreferenceUtils.getString2("minors_mode", null);
            params = JsonUtils.fromJson(abJson, MmParams.class);
            if (params == null) {
                params = new MmParams();
            }
        }
        return params;
    }

    private void openMainActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // Starts MainActivity with the clear-task and clear-top flags and a false showSplashAd
        // extra; both start and quit call this after saving.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showSplashAd", false);
        activity.startActivity(intent);
    }

    /**
     * Overwrites only the password, mode and quit-date fields, keeps lastDate, the count and
     * notPrompt, then persists the whole object.
     */
    private void saveParams(String password, Boolean minorsMode, String forgotPasswordEndDate) {
        MmParams params = getParams();
        params.password = password;
        params.minorsMode = minorsMode;
        params.forgotPasswordEndDate = forgotPasswordEndDate;
        PreferenceUtils.putString2("minors_mode", JsonUtils.toJson(params));
    }

    /**
     * Doesn't touch minorsMode; it only records today's date and the elapsed realtime, and init
     * acts on the date on a later run.
     */
    public void applyQuitWhenForgotPassword() {
        MmParams params = getParams();
        params.forgotPasswordEndDate = formatCurrentDate();
        params.forgotPasswordElapsedRealtime = SystemClock.elapsedRealtime();
        PreferenceUtils.putString2("minors_mode", JsonUtils.toJson(params));
        DebugLogUtil.d(TAG, "applyQuitWhenForgotPassword " + params);
    }

    public boolean checkPassword(String password) {
        MmParams params = getParams();
        // An empty input never matches, so an empty entry can't match a cleared (null) password.
        return !TextUtils.isEmpty(password) && password.equals(params.password);
    }

    public void init() {
        if (initialized) {
            return;
        }
        this.initialized = true;
        MmParams params = getParams();
        DebugLogUtil.d(TAG, "init " + params);
        // Acts only when the mode is on and a quit request is pending. Example: request stored on
        // date D; init on D changes nothing, init on any other date turns the mode off and clears
        // password, date and realtime.
        if (params.minorsMode && !TextUtils.isEmpty(params.forgotPasswordEndDate)) {
            String curDateStr = formatCurrentDate();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The elapsed-realtime difference is only logged; it plays no part in the decision.
            DebugLogUtil.d(TAG, "init curDateStr:" + curDateStr + "， elapsedRealtime:" + elapsedRealtime
                    + ", diffElapsedRealtime:" + Math.abs((elapsedRealtime - params.forgotPasswordElapsedRealtime))
            );
            if (!params.forgotPasswordEndDate.equals(curDateStr)) {
                params.minorsMode = false;
                params.forgotPasswordEndDate = null;
                params.password = null;
                params.forgotPasswordElapsedRealtime = 0;
                PreferenceUtils.putString2("minors_mode", JsonUtils.toJson(params));
                AnalysisEvents.reportMinorsToggle("apply_quit");
            }
        }
    }

    public boolean isMinorsMode() {
        MmParams params = getParams();
        return params.minorsMode;
    }

    /**
     * Checks the password itself, so it stays guarded even when a caller skipped checkPassword.
     */
    public boolean quitMinorsMode(Activity activity, String password) {
        MmParams params = getParams();
        DebugLogUtil.d(TAG, "quitMinorsMode " + params);

        if(TextUtils.isEmpty(password) || !password.equals(params.password)) {
            return false;
        }

        // Clears the password and quit date along with the mode before restarting MainActivity.
        saveParams(null, false, null);
        openMainActivity(activity);

        AnalysisEvents.reportMinorsToggle("manual_quit");
        return true;
    }

    /**
     * Same three checks as the start of showDialogIfNeeded, without showing anything or changing
     * state.
     */
    public boolean shouldShowMinorsModeDialog() {
        MmParams params = getParams();
        DebugLogUtil.d(TAG, "shouldShowMinorsModeDialog mmParams:" + params);
        if (params.minorsMode) {
            return false;
        }
        if (params.notPrompt) {
            return false;
        }
        String curDateStr = formatCurrentDate();
        DebugLogUtil.d(TAG, "shouldShowMinorsModeDialog curDateStr:" + curDateStr);
        return !curDateStr.equals(params.lastDate);
    }

    public boolean showDialogIfNeeded(@NonNull Activity activity, @Nullable MinorsModeDialog.OnMinorsChoiceListener choiceListener, RelativeLayout rootLayout) {
        MmParams params = getParams();
        if (params.minorsMode) {
            return false;
        }
        if (params.notPrompt) {
            return false;
        }
        String curDateStr = formatCurrentDate();
        if (curDateStr.equals(params.lastDate)) {
            return false;
        }

        DebugLogUtil.d(TAG, "showDialogIfNeed curDateStr:" + curDateStr);
        boolean willHold = false;
        // From the fifth recorded choice on (count 5 or more) the dialog is shown with willHold
        // set.
        if (params.dialogAutoShowCount >= 5) {
            willHold = true;
        }
        // lastDate and the count are updated only inside the choice callback, not when the dialog
        // is shown.
        MinorsModeDialog.show(activity, willHold, choice -> {
            params.lastDate = curDateStr;
            params.dialogAutoShowCount++;
            // Choice 1 opens ReadMeActivity, choice 3 sets notPrompt so later checks return false;
            // any other choice only marks today as prompted.
            if (choice == 1) {
                ReadMeActivity.launch(activity);
            } else if (choice == 3) {
                params.notPrompt = true;
                ChannelUtils2.showToast(activity, "您可以到\"设置\"中开启青少年模式", Toast.LENGTH_LONG, null);
            }
            PreferenceUtils.putString2("minors_mode", JsonUtils.toJson(params));

            AnalysisEvents.reportMinorsDialog("launch", choice);

            if (choiceListener != null) {
                choiceListener.onChoice(choice);
            }
        }, rootLayout, true);
        // Returns true once the dialog has been requested, before any choice is made.
        return true;
    }

    /**
     * 开始青少年模式
     */
    public void startMinorsMode(Activity activity, String password) {
        // State is saved before MainActivity is restarted, and the cached params already hold the
        // new values.
        saveParams(password, true, null);
        openMainActivity(activity);
        AnalysisEvents.reportMinorsToggle("manual_start");
        DebugLogUtil.d(TAG, "startMinorsMode " + getParams());
    }
}
