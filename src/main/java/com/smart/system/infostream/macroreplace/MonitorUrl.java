/*
 * Pairs a fixed URL with a mutable report status that starts at STATUS_NONE; toStatusString maps
 * each status to the display label that toString uses.
 */
package com.smart.system.infostream.macroreplace;

/**
 * One monitoring URL of a news item and the state of its report: 0 not sent, 3 sending, 1 sent,
 * 2 failed.
 */
public class MonitorUrl {
    /**
     * The numbers do not follow the sending order: SENDING is 3, after SUCCESS and FAILED. Compare
     * against the constants, not with < or >.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_SENDING = 3;

    private final String url;
    private int status = STATUS_NONE;

    public MonitorUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Any value other than 1, 2 or 3, including 0 and out-of-range numbers, gets the not-requested
     * label.
     */
    public static String toStatusString(int status) {
        switch (status) {
            case STATUS_SUCCESS:
                return "成功";
            case STATUS_FAILED:
                return "失败";
            case STATUS_SENDING:
                return "请求中";
            default:
                return "未请求";
        }
    }

    @Override
    public String toString() {
        return "MonitorUrl{status=" + toStatusString(status) + ", url='" + url + "'}";
    }
}
