package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for TalkingData's TalkingDataSDK: the OAID is not supported (null).
 */
public class TalkingDataSDK {

    public static String getOAID(Context context) {
        return null;
    }
}
