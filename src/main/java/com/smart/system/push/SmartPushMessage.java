/*
 * Parses the JSON carried by a push click intent into public fields. fromIntent reads the string
 * extra and hands it to fromJson. fromJson returns null on absent, empty or malformed input
 * instead of throwing.
 */
package com.smart.system.push;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A message of the app's own push channel. The click intent carries it as JSON in the extra
 * {@link #EXTRA_MESSAGE}: {"msg_id":..,"after_open":..,"url":..,"activity":..,"custom":..,"extra":{..}}.
 */
public class SmartPushMessage {

    public static final String EXTRA_MESSAGE = "smart_push_message";

    public String msgId;
    /** go_custom, go_activity, go_app or go_url */
    public String afterOpen;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra;

    @Nullable
    public static SmartPushMessage fromIntent(@Nullable Intent intent) {
        return intent != null ? fromJson(intent.getStringExtra(EXTRA_MESSAGE)) : null;
    }

    @Nullable
    public static SmartPushMessage fromJson(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            SmartPushMessage msg = new SmartPushMessage();
            // The null fallback leaves a missing key as null rather than an empty string.
            msg.msgId = obj.optString("msg_id", null);
            msg.afterOpen = obj.optString("after_open", null);
            msg.url = obj.optString("url", null);
            msg.activity = obj.optString("activity", null);
            msg.custom = obj.optString("custom", null);
            // extra stays null unless the JSON has an object under "extra"; any other type there
            // is ignored.
            JSONObject extra = obj.optJSONObject("extra");
            if (extra != null) {
                msg.extra = new HashMap<>();
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value is stored in its string form, so numbers and nested objects
                    // arrive as text, e.g. {"n":3} yields "3".
                    msg.extra.put(key, extra.optString(key));
                }
            }
            return msg;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "SmartPushMessage{msgId='" + msgId + "', afterOpen='" + afterOpen + "', url='" + url
                + "', activity='" + activity + "', custom='" + custom + "', extra=" + extra + "}";
    }
}
