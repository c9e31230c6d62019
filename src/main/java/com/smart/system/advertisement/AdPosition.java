/*
 * Holds the size a request asks for and gives each built position a process-wide increasing
 * request id; AdLoader.preLoad builds a default one (0 x 0) when a request has none.
 */
package com.smart.system.advertisement;

/**
 * The size (dp; 0 = not set) an ad request asks for, and the request id that its log lines carry.
 */
public class AdPosition {

    /**
     * Shared by every instance, so ids count across all requests: the first build yields "1", the
     * next "2".
     */
    private static int sNextReqId = 1;

    private int width;
    private int height;
    private String reqId;

    private AdPosition(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        // The class lock stops two threads building at once from reading the same counter value.
        synchronized (AdPosition.class) {
            this.reqId = String.valueOf(sNextReqId++);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getReqId() {
        return reqId;
    }

    /**
     * Replaces the generated id; the counter is not rewound.
     */
    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    @Override
    public String toString() {
        return "AdPosition{width=" + width + ", height=" + height + ", reqId='" + reqId + "'}";
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdPosition build() {
            return new AdPosition(this);
        }
    }
}
