package com.smart.system.infostream.baiducpu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms of play counts and dates on the cards.
 */
public class FeedParseHelper {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "8562次播放", or in units of 10,000 with one decimal: "1.2万次播放".
     */
    public static String getFormatPlayCounts(int playCounts) {
        if (playCounts < 10000) {
            return playCounts + "次播放";
        }
        return String.format(Locale.CHINA, "%.1f万次播放", playCounts / 10000f);
    }

    /**
     * How long ago the time (ms) was: "刚刚", "5分钟前", "3小时前", "2天前", else the date
     * "yyyy-MM-dd".
     */
    public static String getTransformedDateString(long timeMillis) {
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }
}
