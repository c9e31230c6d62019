package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for TalkingData's TCAgent: events are written to logcat (tag "TCAgent") instead of
 * TalkingData's servers, and the OAID is not supported (null).
 */
public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map map) {
        Log.d(TAG, "onEvent " + eventId + " label=" + label + " " + map);
    }

    public static String getOAID(Context context) {
        return null;
    }
}
