package com.smart.system.commonlib.analysis;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.network.CommonRequestParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.NavApi;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends statistics events to the stats endpoint of the nav server (NavApi.reportEvent, POST
 * api/stats/event under CommonRequestParams.navBaseUrl) with the common request parameters.
 * Values are sent as text; a failed send is logged and dropped.
 */
public class AnalysisReporter {

    private static final String TAG = "AnalysisReporter";

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, @Nullable Map<String, ?> params) {
        JsonObject event = new JsonObject();
        event.addProperty("event", eventId);
        event.addProperty("time", System.currentTimeMillis());
        JsonObject values = new JsonObject();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getKey() != null) {
                    values.addProperty(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
        }
        event.add("params", values);
        LogUtils.d(TAG, "onEvent %s", event);
        // The common parameters need the app's context; before AppContextHolder.init the event
        // goes without them.
        Map<String, String> query = AppContextHolder.getContext() != null
                ? CommonRequestParams.commonParams() : new HashMap<String, String>();
        NetworkRequests.enqueue(NavApi.instance.reportEvent(event, query), new ReqResult<JsonResult<Void>>() {
            @Override
            public void onSuccess(JsonResult<Void> result) {
                if (result == null || !result.isSuccessful()) {
                    LogUtils.d(TAG, "onEvent %s rejected %s", eventId, result);
                }
            }

            @Override
            public void onError(Error error) {
                LogUtils.d(TAG, "onEvent %s failed %s", eventId, error);
            }
        });
    }
}
