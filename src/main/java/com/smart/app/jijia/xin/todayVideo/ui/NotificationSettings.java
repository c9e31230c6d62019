/*
 * Decides when to prompt the user to turn on app notifications, shows the prompt, and keeps a
 * persisted prompt record as a small JSON string. shouldShowDialog reads the record through
 * loadDialogTimes, which caches it in a static field after the first read. showDialog builds the
 * dialog, and each button's click calls recordDialogShown, which updates the cached record and
 * writes it back. The count therefore grows only when the user taps a button, not when the dialog
 * merely appears.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.analysis.DataMap;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.utils.AliveDaysUtils;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.app.jijia.xin.todayVideo.widget.RoundedDrawable;
import com.smart.system.commonlib.analysis.AnalysisReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSettings {

    /**
     * Reads the current app-level notification switch on each call; nothing is cached.
     */
    public static boolean notificationsEnabled() {
        return NotificationManagerCompat.from(MyApplication.getInstance()).areNotificationsEnabled();
    }

    private static DialogTimes dialogTimes;

    /**
     * 通知设置对话框的弹出次数记录
     */
    private static class DialogTimes {
        /**
         * Once this is true, shouldShowDialog never prompts again.
         */
        boolean clickGoToSettings;
        int times = 0;
        long lastTimeMills = 0;

        @Override
        public String toString() {
            return "DialogTimes{" +
                    "clickGoToSettings=" + clickGoToSettings +
                    ", times=" + times +
                    ", lastTimeMills=" + lastTimeMills +
                    '}';
        }
    }

    /**
     * 根据逻辑是否要弹对话框
     */
    public static boolean shouldShowDialog(Activity activity, OnShownListener listener) {
        // Nothing is shown while notifications are enabled, whatever the record says.
        boolean enabled = notificationsEnabled();
        DebugLogUtil.debug("NotificationSettings", "check areNotificationsEnabled:" + enabled);
        if (!enabled) {
            NotificationSettings.DialogTimes dialogTimes = loadDialogTimes();
            long curTime = System.currentTimeMillis();
            DebugLogUtil.debug("NotificationSettings", "check dialogTimes:" + dialogTimes + ", curTime:" + curTime);
            if(dialogTimes.clickGoToSettings){
                return false;
            }

            // There are at most three prompts. With times 0 the user needs at least 4 alive days;
            // with times 1, more than 3 days since lastTimeMills; with times 2, more than 7 days;
            // times 3 or more never prompts. For example, a record with times 1 written 4 days ago
            // prompts again, while one written 2 days ago does not.
            if (dialogTimes.times == 0) {
                // 第一次：活跃天数不少于4天，且没有打开过通知设置
                int aliveDays = AliveDaysUtils.getAliveDays();
                DebugLogUtil.debug("NotificationSettings", "check aliveDays:" + aliveDays);
                if (aliveDays >= 4) {
                    showDialog(activity, listener);
                    return true;
                }

            } else if (dialogTimes.times == 1) {
                // 第二次：（第一次弹框3天后）超过3天，且没有打开过通知设置
                if (Math.abs(curTime - dialogTimes.lastTimeMills) > 3 * 24 * 3600 * 1000L) {
                    showDialog(activity, listener);
                    return true;
                }
            } else if (dialogTimes.times == 2) {
                // 第三次：（第二次弹框7天后）超过7天，且没有打开过通知设置
                if (Math.abs(curTime - dialogTimes.lastTimeMills) > 7 * 24 * 3600 * 1000L) {
                    showDialog(activity, listener);
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * 从数据持久化中读取 {@link DialogTimes} 再返回
     */
    @NonNull
    private static DialogTimes loadDialogTimes() {
        // The stored string is parsed only on the first call. Later calls return the same object,
        // so changes made by recordDialogShown are seen without rereading preferences.
        if (dialogTimes == null) {
            dialogTimes = new DialogTimes();
            String dialogTimesStr = PreferenceUtils.getString2("notification_settings_dialog_times", null);
            // Missing or unparsable data leaves times 0, lastTimeMills 0 and clickGoToSettings
            // false. Keys missing from valid JSON also read as 0 or false through the opt methods.
            if (dialogTimesStr != null) {
                try {
                    JSONObject jsonObject = new JSONObject(dialogTimesStr);
                    dialogTimes.times = jsonObject.optInt("times");
                    dialogTimes.lastTimeMills = jsonObject.optLong("lastTimeMills");
                    dialogTimes.clickGoToSettings = jsonObject.optBoolean("clickGoToSettings", false);
                } catch (JSONException e) {
                    // 解析失败时沿用默认值
                }
            }
        }

        return dialogTimes;
    }

    /**
     * 对话框显示过之后记录 times + 1 和 lastTimeMills（不一定是最后一次显示的时间）
     */
    private static DialogTimes recordDialogShown(long curTime, Boolean clickGoToSettings) {
        NotificationSettings.DialogTimes data = loadDialogTimes();
        data.times++;
        data.lastTimeMills = curTime;
        // null keeps the earlier flag, so a negative tap never clears a positive tap that was
        // already recorded.
        data.clickGoToSettings = clickGoToSettings != null ? clickGoToSettings : data.clickGoToSettings;

        // 并持久化存储
        String dialogTimesNew = "{ \"times\":" + data.times + ", \"lastTimeMills\": " + data.lastTimeMills + ", \"clickGoToSettings\": " + data.clickGoToSettings + "}";
        PreferenceUtils.putString2("notification_settings_dialog_times", dialogTimesNew);
        return data;
    }

    /**
     * 显示对话框
     */
    private static void showDialog(Activity activity, OnShownListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup contentView = (ViewGroup) inflater.inflate(2131427961, null);
        View contentContainer = contentView.findViewById(R.id.content);
        TextView positiveTextView = contentView.findViewById(com.smart.system.webview.R.id.positiveTextView);
        TextView negativeTextView = contentView.findViewById(com.smart.system.webview.R.id.negativeTextView);

        final float radius = StatusBarUtils.dp2px(activity, 14);
        Drawable drawable = new RoundedDrawable(Color.WHITE, new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        contentContainer.setBackground(drawable);
        SpannableString s = new SpannableString("以后再说");
        s.setSpan(new UnderlineSpan(), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        negativeTextView.setText(s);

        // Not cancelable, so the back key does nothing and the user must tap one of the two
        // buttons.
        CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity)
                .setContentView(contentView)
                .setCancelable(false);
        CustomViewDialog dialog = builder.create();
        dialog.show();
        positiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Calls ChannelUtils2.goToNotificationSettings, then records the tap with
                // clickGoToSettings true, which stops all later prompts.
                ChannelUtils2.goToNotificationSettings(activity);
                DialogTimes times = recordDialogShown(System.currentTimeMillis(), true);
                // Both buttons report the same event and are told apart by the "which" value.
                DataMap map = DataMap.create();
                map.putString("which", "positive");
                map.putInt("times", times.times);
                AnalysisReporter.onEvent(activity, "notification_setting_dialog", map);

                // Only the positive tap notifies the listener, passing the updated count.
                if (listener != null) {
                    listener.onShown(times.times);
                }
            }
        });

        negativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passing null keeps clickGoToSettings as it was, so the next prompt depends on
                // times and elapsed days.
                DialogTimes times = recordDialogShown(System.currentTimeMillis(), null);
                DataMap map = DataMap.create();
                map.putString("which", "negative");
                map.putInt("times", times.times);
                AnalysisReporter.onEvent(activity, "notification_setting_dialog", map);
            }
        });
    }

    public interface OnShownListener {
        void onShown(int times);
    }

}
