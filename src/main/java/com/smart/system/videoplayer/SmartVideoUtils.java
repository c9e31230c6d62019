package com.smart.system.videoplayer;

import com.smart.system.videoplayer.videoplayer.util.Utils;

public final class SmartVideoUtils {

    private SmartVideoUtils() {
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from an hour on; e.g. 75000 gives "01:15".
     */
    public static String stringForTime(long timeMs) {
        return Utils.stringForTime(timeMs);
    }
}
