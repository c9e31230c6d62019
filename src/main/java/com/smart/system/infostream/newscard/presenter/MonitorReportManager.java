/*
 * Sends third-party monitoring reports for a news item's exposure, click, video start, video end
 * and detail-page stay events. Each public report method gathers request targets from the item's
 * configured monitor URLs, with macros filled in from the MacroReplaceBean. When the item's custom
 * log type equals CUSTOM_LOG_HUO_SHAN, it also adds one extra log request built by
 * CPHSUtils.buildLogUrl, carrying an Action name and event fields. Every request goes through
 * reqReportUrl, which hands it to MonitorUtils.enqueue and reads Huo Shan response bodies to
 * produce an error code. Exposure and click keep a status per URL on the item's
 * NewsMonitorAnalysisBean, so sent or pending URLs are not sent again; the video and stay reports
 * use simpler guards or none.
 */
package com.smart.system.infostream.newscard.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import java.util.HashMap;
import java.util.Map;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.macroreplace.HttpRequestParams;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.macroreplace.MacroReplaceHelper;
import com.smart.system.infostream.macroreplace.MonitorUrl;
import com.smart.system.infostream.macroreplace.MonitorUtils;
import com.smart.system.infostream.macroreplace.NewsMonitorAnalysisBean;
import com.smart.system.infostream.macroreplace.volce.LogResponseBean;
import com.smart.system.infostream.macroreplace.volce.ResponseMetadataBean;
import com.smart.system.infostream.macroreplace.volce.VolceError;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.newscard.CPHSUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class MonitorReportManager {
    /**
     * Log tag for every DebugLogUtil message in this class.
     */
    private static String TAG = "MonitorReportManager";

    /**
     * 展示
     */
    public static void reportExposure(InfoStreamNewsBean bean, @NonNull MacroReplaceBean macroReplaceBean) {
        // Delegates unchanged to reportExposure2, where the per-URL status rules are applied.
        reportExposure2(bean, macroReplaceBean);
    }

    /**
     * 点击
     */
    public static void reportClick(InfoStreamNewsBean bean, @NonNull MacroReplaceBean macroReplaceBean) {
        // Delegates unchanged to reportClick2, where the per-URL status rules are applied.
        reportClick2(bean, macroReplaceBean);
    }

    /**
     * 视频开始播放监测上报
     */
    public static void reportVStart(InfoStreamNewsBean bean, @NonNull MacroReplaceBean macroReplaceBean) {
        if (bean == null) {
            return;
        }
        // The repeat guard applies only to items for which InfoNewsUtils.isYilan is true; for any
        // other item the flag is still set, but a later call reports again. The flag is set before
        // any request is built, so it stays true even when no URL exists or a request fails.
        if (bean.hasReportVStart() && InfoNewsUtils.isYilan(bean)) {
            DebugLogUtil.d(TAG, "【**开始播放**】-->[%s] *已经回传*", bean.getTitle());
            return;
        } else {
            bean.setHasReportVStart(true);
        }

        List<String> monitorUrls = bean.getMonitorUrlsVideoStart();
        List<HttpRequestParams> reqHeaders;
        // With no configured video-start URLs, a fresh mutable list is used so the Huo Shan log
        // request below can still be added to it.
        if (!CommonUtils2.isCollectionEmpty(monitorUrls)) {
            reqHeaders = MacroReplaceHelper.replaceMacros(macroReplaceBean, monitorUrls, bean.getMonitorReqHeaders());
        } else {
            reqHeaders = new ArrayList<>();
        }
        // For the Huo Shan custom log, an extra request is built with Action VideoPlayLog and the
        // event time in seconds. buildLogUrl may return null, and then only the macro-replaced
        // URLs are sent.
        if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) {
            long eventTime = macroReplaceBean.getEventTime();
            Map<String, String> logData = new HashMap<>();
            logData.put("Action", "VideoPlayLog");
            logData.put("EventTime", macroReplaceBean.getEventTimeSecondString());
            HttpRequestParams logReqHeader = CPHSUtils.buildLogUrl(bean, eventTime, logData);
            if (logReqHeader != null) {
                reqHeaders.add(logReqHeader);
            }
        }
        // Requests go out only when at least one target exists; the key passed on matches the Huo
        // Shan Action name.
        if (!CommonUtils2.isCollectionEmpty(reqHeaders)) {
            //开始播放monitor监测回传
            DebugLogUtil.d(TAG, "【**开始播放**】-->[%s] 宏:%s", bean.getTitle(), macroReplaceBean);
            reqReportUrls(bean, "【**开始播放**】", "VideoPlayLog", reqHeaders);
        } else {
            DebugLogUtil.d(TAG, "【**开始播放**】-->[%s] *没有回传链接*", bean.getTitle());
        }
    }

    /**
     * 视频播放结束监测上报
     */
    public static void reportVEnd(InfoStreamNewsBean bean, @NonNull MacroReplaceBean macroReplaceBean) {
        if (bean == null) {
            return;
        }
        // Same Yilan-only repeat guard as reportVStart, using the separate video-end flag.
        if (bean.hasReportVEnd() && InfoNewsUtils.isYilan(bean)) {
            DebugLogUtil.d(TAG, "【**结束播放**】-->[%s] *已经回传*", bean.getTitle());
            return;
        } else {
            bean.setHasReportVEnd(true);
        }

        List<String> monitorUrls = bean.getReportUrlsVEnd();
        List<HttpRequestParams> reqHeaders;
        if (!CommonUtils2.isCollectionEmpty(monitorUrls)) {
            reqHeaders = MacroReplaceHelper.replaceMacros(macroReplaceBean, monitorUrls, bean.getMonitorReqHeaders());
        } else {
            reqHeaders = new ArrayList<>();
        }
        // The video-end log adds the maximum played percent and the real play duration, both read
        // as strings from the macro bean, next to the Action and the event time.
        if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) {
            long eventTime = macroReplaceBean.getEventTime();
            Map<String, String> logData = new HashMap<>();
            logData.put("Action", "VideoOverLog");
            logData.put("EventTime", macroReplaceBean.getEventTimeSecondString());
            logData.put("Percent", macroReplaceBean.getVideoMaxPlayPercentString());
            logData.put("Duration", macroReplaceBean.getVideoRealPlayDurationString());
            HttpRequestParams logReqHeader = CPHSUtils.buildLogUrl(bean, eventTime, logData);
            if (logReqHeader != null) {
                reqHeaders.add(logReqHeader);
            }
        }
        if (!CommonUtils2.isCollectionEmpty(reqHeaders)) {
            DebugLogUtil.d(TAG, "【**结束播放**】-->[%s] 宏:%s", bean.getTitle(), macroReplaceBean);
            reqReportUrls(bean, "【**结束播放**】", "VideoOverLog", reqHeaders);
        } else {
            DebugLogUtil.d(TAG, "【**结束播放**】-->[%s] *没有回传链接*", bean.getTitle());
        }
    }

    /**
     * 详情页停留时长上报
     */
    public static void reportDetailStayDuration(InfoStreamNewsBean bean, @NonNull MacroReplaceBean macroReplaceBean) {
        if (bean == null) {
            return;
        }

        // Unlike the video reports, no flag is checked or set here, so each call sends every
        // target again.
        List<String> monitorUrls = bean.getMonitorUrlsDetailStayDur();
        List<HttpRequestParams> reqHeaders;
        if (!CommonUtils2.isCollectionEmpty(monitorUrls)) {
            reqHeaders = MacroReplaceHelper.replaceMacros(macroReplaceBean, monitorUrls, bean.getMonitorReqHeaders());
        } else {
            reqHeaders = new ArrayList<>();
        }
        if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) {
            long eventTime = macroReplaceBean.getEventTime();
            Map<String, String> logData = new HashMap<>();
            logData.put("Action", "StayLog");
            logData.put("EventTime", macroReplaceBean.getEventTimeSecondString());
            // Percent is the number as text (it may be unset, then "null"), unlike the string
            // getters used for the video end report.
            logData.put("Percent", String.valueOf(macroReplaceBean.getReadPercent()));
            logData.put("StayTime", macroReplaceBean.getNewsDetailStayDurationString());
            HttpRequestParams logReqHeader = CPHSUtils.buildLogUrl(bean, eventTime, logData);
            if (logReqHeader != null) {
                reqHeaders.add(logReqHeader);
            }
        }
        if (!CommonUtils2.isCollectionEmpty(reqHeaders)) {
            DebugLogUtil.d(TAG, "【**详情页停留时长**】-->[%s] 宏:%s", bean.getTitle(), macroReplaceBean);
            reqReportUrls(bean,"【**详情页停留时长**】", "StayLog", reqHeaders);
        } else {
            DebugLogUtil.d(TAG, "【**详情页停留时长**】-->[%s] *没有回传链接*", bean.getTitle());
        }
    }

    /**
     * Sends each prepared request on its own with no callback, so the video and stay reports
     * record no per-URL outcome; urls must not be null.
     */
    private static void reqReportUrls(@NonNull InfoStreamNewsBean bean, String scene, String key, List<HttpRequestParams> urls) {
        final int urlSize = urls.size();
        for (int i = 0; i < urlSize; i++) {
            HttpRequestParams httpRequestParams = urls.get(i);
            reqReportUrl(bean, scene, key, httpRequestParams, null);
        }
    }

    /**
     * Queues one monitoring request through MonitorUtils.enqueue with the request's URL, the
     * report key and its headers. The handler's call method logs the outcome and passes it to the
     * optional callback, which exposure and click use to update their status. onResponse turns the
     * HTTP response into the Error value returned to MonitorUtils.
     */
    private static void reqReportUrl(@NonNull InfoStreamNewsBean bean, String scene, String key, final HttpRequestParams httpRequestParams, @Nullable final Callback2<Boolean> cb) {
        DebugLogUtil.d(TAG, "reqReportUrl %s", httpRequestParams);
        MonitorUtils.enqueue(httpRequestParams.getUrl(), key, httpRequestParams.getHeaders(), new MonitorUtils.ResponseHandler() {
            @Override
            public void call(Boolean aBoolean) {
                DebugLogUtil.d(TAG, "%s回传%s-->[%s], url:%s", scene, aBoolean? "成功":"失败", bean.getTitle(), httpRequestParams.getUrl());
                Callback2.call(cb, aBoolean);
            }

            @Override
            public Error onResponse(Response response) {
                DebugLogUtil.d(TAG, "onResponse %s, isHuoShanMonitorUrl:%s", response, httpRequestParams.isHuoShanMonitorUrl());
                // Only requests marked as Huo Shan monitor URLs have their body inspected; for any
                // other URL the response counts as SUCCESS without being read.
                if (httpRequestParams.isHuoShanMonitorUrl()) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // An OkHttp body can be read only once, so the text is kept in
                            // jsomText for both parsing and logging.
                            String jsomText = body.string();
                            LogResponseBean logResponseBean = JsonUtils.fromJson(jsomText, LogResponseBean.class);
                            DebugLogUtil.d(TAG, "reqReportUrl 火山返回:%s, jsomText:%s", logResponseBean, jsomText);
                            if (logResponseBean != null) {
                                final String result = logResponseBean.getResult();
                                // Only a result of exactly "success" counts as success; any other
                                // result falls through to the error metadata.
                                if ("success".equals(result)) {
                                    return InfoCode.SUCCESS;
                                } else {
                                    ResponseMetadataBean responseMetadataBean = logResponseBean.getResponseMetadata();
                                    if (responseMetadataBean != null) {
                                        VolceError volceError = responseMetadataBean.getError();
                                        if (volceError != null) {
                                            final String code = volceError.getCode();
                                            final int codeN = volceError.getCodeN();
                                            // The numeric code becomes the first argument as text,
                                            // and the string code fills the other two. For
                                            // example, codeN 7 with code "E" gives
                                            // InfoCode.create("7", "E", "E").
                                            return InfoCode.create(String.valueOf(codeN), code, code);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // do nothing
                    }
                }
                // Every case not handled above counts as SUCCESS. That includes a missing body,
                // JSON that yields no bean, a non-success result without error details, and an
                // exception while reading.
                return InfoCode.SUCCESS;
            }
        });
    }

    /**
     * Sends the click monitor URLs and the optional Huo Shan click log, tracking each with a
     * status so repeated clicks do not resend. The item's NewsMonitorAnalysisBean and its click
     * list are used without a null check, so both must be present.
     */
    public static void reportClick2(InfoStreamNewsBean bean, @NonNull MacroReplaceBean macroReplaceBean) {
        if (bean == null) {
            return;
        }
        NewsMonitorAnalysisBean analysisBean = bean.getNewsMonitorAnalysisBean();
        final List<MonitorUrl> monitorUrls = analysisBean.getClickMonitorList();
        final int urlSize = monitorUrls.size();
        for (int i = 0; i < urlSize; i++) {
            MonitorUrl monitorUrl = monitorUrls.get(i);
            final int preStatus = monitorUrl.getStatus();
            DebugLogUtil.d(TAG, "reportClick %s", monitorUrl);
            // status 3 is set while a request is in flight, then 1 on success or 2 on failure
            if (preStatus != 1 && preStatus != 3) {
                // Setting 3 before the request is queued means a second call made while it is
                // pending skips this URL. A URL whose last attempt failed, with status 2, is sent
                // again on the next call.
                monitorUrl.setStatus(3);
                // Macros are filled per URL at send time from the current macroReplaceBean, so a
                // retry carries the new event values.
                final HttpRequestParams reqParams = MacroReplaceHelper.replaceMacros(macroReplaceBean, monitorUrl.getUrl(), bean.getMonitorReqHeaders());
                reqReportUrl(bean, "【**点击**】", "ClickLog", reqParams, new Callback2<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The anonymous callback captures monitorUrl, so the result lands on this
                        // same entry even though the loop has moved on.
                        monitorUrl.setStatus(aBoolean ? 1 : 2);
                    }
                });
            }
        }

        // The Huo Shan click log has its own status on the analysis bean, apart from the URL list,
        // and uses the same 1, 2 and 3 values.
        if (CUSTOM_LOG_HUO_SHAN == bean.getCustomLog()) { //火山自定义监测
            final int preStatus = analysisBean.getHuoshanClickStatus();
            DebugLogUtil.d(TAG, "reportClick 火山点击监测Status:%s", MonitorUrl.toStatusString(preStatus));
            if (preStatus != 1 && preStatus != 3) {
                long eventTime = macroReplaceBean.getEventTime();
                Map<String, String> logData = new HashMap<>();
                logData.put("Action", "ClickLog");
                logData.put("EventTime", macroReplaceBean.getEventTimeSecondString());
                HttpRequestParams reqHeader = CPHSUtils.buildLogUrl(bean, eventTime, logData);
                if (reqHeader != null) {
                    // The status becomes 3 only once a request exists. When buildLogUrl returns
                    // null, the status is left as it was, so the next click tries to build the
                    // request again.
                    analysisBean.setHuoshanClickStatus(3);
                    reqReportUrl(bean, "【**点击**】", "ClickLog", reqHeader, new Callback2<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            analysisBean.setHuoshanClickStatus(aBoolean ? 1 : 2);
                        }
                    });
                }
            }
        }
    }

    /**
     * Exposure counterpart of reportClick2, with the same status rules applied to the exposure
     * list and the Huo Shan exposure status, and SingleShowLog as both key and Action.
     */
    public static void reportExposure2(InfoStreamNewsBean infoStreamNewsBean, @NonNull MacroReplaceBean macroReplaceBean) {
        if (infoStreamNewsBean == null) {
            return;
        }
        NewsMonitorAnalysisBean analysisBean = infoStreamNewsBean.getNewsMonitorAnalysisBean();
        final List<MonitorUrl> monitorUrls = analysisBean.getExposureMonitorList();
        final int urlSize = monitorUrls.size();
        for (int i = 0; i < urlSize; i++) {
            MonitorUrl monitorUrl = monitorUrls.get(i);
            final int preStatus = monitorUrl.getStatus();
            DebugLogUtil.d(TAG, "reportExposure %s", monitorUrl);
            // Skips entries already sent (1) or pending (3); any other status, such as a failed 2,
            // leads to a new attempt.
            if (preStatus != 1 && preStatus != 3) {
                monitorUrl.setStatus(3);
                final HttpRequestParams reqParams = MacroReplaceHelper.replaceMacros(macroReplaceBean, monitorUrl.getUrl(), infoStreamNewsBean.getMonitorReqHeaders());
                reqReportUrl(infoStreamNewsBean, "【**曝光**】", "SingleShowLog", reqParams, new Callback2<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        monitorUrl.setStatus(aBoolean ? 1 : 2);
                    }
                });
            }
        }
        if (CUSTOM_LOG_HUO_SHAN == infoStreamNewsBean.getCustomLog()) { //火山自定义监测
            final int preStatus = analysisBean.getHuoshanExpStatus();
            DebugLogUtil.d(TAG, "reportExposure 火山曝光监测Status:%s", MonitorUrl.toStatusString(preStatus));
            if (preStatus != 1 && preStatus != 3) {
                long eventTime = macroReplaceBean.getEventTime();
                Map<String, String> logData = new HashMap<>();
                logData.put("Action", "SingleShowLog");
                logData.put("EventTime", macroReplaceBean.getEventTimeSecondString());
                HttpRequestParams reqHeader = CPHSUtils.buildLogUrl(infoStreamNewsBean, eventTime, logData);
                if (reqHeader != null) {
                    // As in the click path, the pending status is set only when a log request was
                    // built.
                    analysisBean.setHuoshanExpStatus(3);
                    reqReportUrl(infoStreamNewsBean, "【**曝光**】", "SingleShowLog", reqHeader, new Callback2<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            analysisBean.setHuoshanExpStatus(aBoolean ? 1 : 2);
                        }
                    });
                }
            }
        }
    }


    /**
     * Value of getCustomLog that adds the extra Huo Shan log request to each report type; any
     * other value sends only the configured monitor URLs.
     */
    public static final int CUSTOM_LOG_HUO_SHAN = 1;
}
