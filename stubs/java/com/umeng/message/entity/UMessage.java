package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Umeng push's message: built from the message JSON
 * {"msg_id":..,"display_type":"notification"|"message","body":{"after_open":..,"url":..,
 * "activity":..,"custom":..,"title":..,"text":..,"builder_id":..},"extra":{..}}.
 */
public class UMessage {

    public String msg_id;
    public String display_type;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public String title;
    public String text;
    public int builder_id;
    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        this.raw = json;
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", "notification");
        JSONObject body = json.getJSONObject("body");
        after_open = body.optString("after_open", null);
        url = body.optString("url", null);
        activity = body.optString("activity", null);
        custom = body.optString("custom", null);
        title = body.optString("title", null);
        text = body.optString("text", null);
        builder_id = body.optInt("builder_id", 0);
        JSONObject ext = json.optJSONObject("extra");
        if (ext != null) {
            extra = new HashMap<>();
            Iterator<String> keys = ext.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, ext.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
