/*
 * Builds analytics events as DataMaps with fixed key names and sends them through
 * AnalysisReporter. Most events carry device brand, manufacturer and the app channel. Optional
 * inputs become keys only when they are non-null. Every event uses the application instance as its
 * context, so none of these calls needs an activity.
 */
package com.smart.app.jijia.xin.todayVideo.analysis;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.ui.ballwidget.BallBean;
import com.smart.app.jijia.xin.todayVideo.utils.AliveDaysUtils;
import com.smart.app.jijia.xin.todayVideo.analysis.uploadactive.UploadResult;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.analysis.AnalysisReporter2;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

public class AnalysisEvents
{
    /**
     * 上报OAID的获取结果
     *
     * @param oaid
     */
    public static void reportOaidResult(String oaid)
    {
        String result;
        // The all-zero form is tested before the empty check, so it is reported as "000" rather
        // than "ok". A null or empty OAID becomes "failure", or "failure_device_not_supported"
        // when OAIdUtils reports no support.
        if ("00000000-0000-0000-0000-000000000000".equals(oaid)) {
            result = "000";//全零OAID
        } else if (TextUtils.isEmpty(oaid)) {
            result = OAIdUtils.isOaidSupported() ? "failure" : "failure_device_not_supported";//获取OAID失败
        } else {
            result = "ok";//获取OAID成功
        }

        Context context = MyApplication.getInstance();
        final DataMap dataMap = DataMap.create()
                .putString("oaid", result)
                .putString("model", Build.MODEL)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("brand", Build.BRAND)
                .putInt("sdk_int", Build.VERSION.SDK_INT);

        AnalysisReporter.onEvent(context, "get_oaid", dataMap);
    }

    /**
     * 上报自定义激活条件
     *
     * @param frequency  详情页浏览次数
     * @param detailTime 详情页浏览时长
     */
    public static void reportCustomActiveCondition(int frequency, int detailTime)
    {
        Context context = MyApplication.getInstance();
        // DetailPageActiveHelper passes its configured frequency and duration, so these fields
        // carry the thresholds that were met, not measured values.
        final DataMap dataMap = DataMap.create()
                .putInt("detailCount", frequency)
                .putInt("detailTime", detailTime)
                .putString("appChannel", MyApplication.getChannel());//渠道号

        AnalysisReporter.onEvent(context, "meet_custom_active_cond", dataMap);
    }

    public static void reportMinorsBtnClick(String btnType)
    {
        Context context = MyApplication.getInstance();
        final DataMap dataMap = DataMap.create()
                .putString("btnClick", btnType);

        AnalysisReporter.onEvent(context, "minors_mode_btn_click", dataMap);
    }

    public static void reportMinorsDialog(String sceneType, Integer clickBtn)
    {
        // Maps button codes 2, 1 and 3 to "I_got", "to_set" and "not_prompt". A null or other code
        // leaves btnClick null, which DataMap stores as the text "null".
        String btnClick = null;
        if (clickBtn != null) {
            if (clickBtn == 2) btnClick = "I_got";
            else if (clickBtn == 1) btnClick = "to_set";
            else if (clickBtn == 3) btnClick = "not_prompt";
        }
        // Alive days above 30 are bucketed: 30 is sent as "30" and 31 as "30+".
        int aliveDays = AliveDaysUtils.getAliveDays();
        final DataMap dataMap = DataMap.create()
                .putString("scene", sceneType)
                .putString("btnClick", btnClick)
                .putString("aliveDays", aliveDays > 30 ? "30+" : String.valueOf(aliveDays));

        Context context = MyApplication.getInstance();
        AnalysisReporter.onEvent(context, "minors_mode_dialog", dataMap);
    }

    public static void reportMinorsToggle(String action)
    {
        Context context = MyApplication.getInstance();
        final DataMap dataMap = DataMap.create()
                .putString("action", action);

        AnalysisReporter.onEvent(context, "minors_mode_toggle", dataMap);
    }

    public static void reportDeviceActive()
    {
        // Sends the device active report only from the main process, so other processes of the app
        // do not report it too.
        if (MyApplication.getInstance().isMainProcess()) {
            AnalysisReporter2.reportActive(MyApplication.getInstance());
        }
    }

    public static void reportActiveBreak(String eventType, String breakReason, Integer diffDay)
    {

        final DataMap dataMap = DataMap.create()
                .putString("brand", Build.BRAND)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("appChannel", MyApplication.getChannel())
                .putString("breakReason", breakReason)
                .putString("eventType", eventType);
        // diffDay is optional; when it is null the key is left out rather than sent as "null".
        if (diffDay != null) {
            dataMap.putString("diffDay", String.valueOf(diffDay));
        }
        AnalysisReporter.onEvent(MyApplication.getInstance(), "upload_active_break_reason", dataMap);
    }

    public static void reportUploadActiveResult(String eventType, UploadResult uploadResult, String reqDate)
    {

        // The event name comes from the caller, so one method serves several upload events;
        // success is sent as "true" or "false".
        final DataMap dataMap = DataMap.create()
                .putString("brand", Build.BRAND)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("appChannel", MyApplication.getChannel())
                .putBoolean("success", uploadResult.success)
                .putString("reqDate", reqDate);
        // Error code and message are added only when the result carries an error.
        if (uploadResult.error != null) {
            dataMap.putString("errorCode", uploadResult.error.code)
                    .putString("errorMessage", uploadResult.error.message);
        }
        AnalysisReporter.onEvent(MyApplication.getInstance(), eventType, dataMap);
    }

    public static void reportNextDayUpload(String diffDay, UploadResult uploadResult, String date)
    {

        // Same fields as reportUploadActiveResult plus the diffDay text, under a fixed event name.
        final DataMap dataMap = DataMap.create()
                .putString("brand", Build.BRAND)
                .putString("manufacturer", Build.MANUFACTURER)
                .putString("appChannel", MyApplication.getChannel())
                .putBoolean("success", uploadResult.success)
                .putString("reqDate", date)
                .putString("diffDay", diffDay);
        if (uploadResult.error != null) {
            dataMap.putString("errorCode", uploadResult.error.code)
                    .putString("errorMessage", uploadResult.error.message);
        }
        AnalysisReporter.onEvent(MyApplication.getInstance(), "upload_custom_active_next_day", dataMap);
    }

    public static void reportWidgetClick(BallBean ballBean, Boolean isDefault, String from, Boolean multi, Boolean isChecked)
    {
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", ballBean.getId());
        dataMap.putString("name", ballBean.getName());
        dataMap.putString("from", from);
        // Each nullable Boolean adds its key only when given; multi becomes "multiple" or "single"
        // under "status".
        if (isDefault != null) {
            dataMap.putBoolean("isDefault", isDefault);
        }
        if (multi != null) {
            dataMap.putString("status", multi ? "multiple" : "single");
        }
        if (isChecked != null) {
            dataMap.putBoolean("isChecked", isChecked);
        }
        AnalysisReporter.onEvent(MyApplication.getInstance(), "widget_click", dataMap);
    }

    public static void reportWidgetExposure(BallBean ballBean, boolean isDefault)
    {
        // The exposure and long-press reports share this shape and differ only in event name.
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", ballBean.getId());
        dataMap.putString("name", ballBean.getName());
        dataMap.putBoolean("isDefault", isDefault);
        AnalysisReporter.onEvent(MyApplication.getInstance(), "widget_hp_exp", dataMap);
    }

    public static void reportWidgetLongPress(BallBean ballBean, boolean isDefault)
    {
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", ballBean.getId());
        dataMap.putString("name", ballBean.getName());
        dataMap.putBoolean("isDefault", isDefault);
        AnalysisReporter.onEvent(MyApplication.getInstance(), "widget_hp_longpress", dataMap);
    }

    public static void reportWidgetSwitch(boolean isChecked)
    {
        DataMap dataMap = DataMap.create();
        dataMap.putBoolean("isChecked", isChecked);
        AnalysisReporter.onEvent(MyApplication.getInstance(), "widget_switch_click", dataMap);
    }
}
