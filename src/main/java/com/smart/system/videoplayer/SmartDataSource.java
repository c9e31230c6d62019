package com.smart.system.videoplayer;

/**
 * The video a {@link SmartAbsVideoView} plays: url, title, whether it loops, its known length
 * (ms, 0 when unknown), where to start and whether to offer related videos at its end.
 */
public class SmartDataSource {

    private final String mUrl;
    private final String mTitle;
    private final boolean mLooping;
    private final long mDuration;
    private long mPlayPosition;
    private boolean mSupportRelation;

    public SmartDataSource(String url, String title) {
        this(url, title, false, 0);
    }

    public SmartDataSource(String url, String title, boolean looping, long duration) {
        mUrl = url;
        mTitle = title;
        mLooping = looping;
        mDuration = duration;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * The position (ms) to start from.
     */
    public SmartDataSource setPlayPosition(long playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public long getPlayPosition() {
        return mPlayPosition;
    }

    public SmartDataSource setSupportRelation(boolean supportRelation) {
        mSupportRelation = supportRelation;
        return this;
    }

    public boolean isSupportRelation() {
        return mSupportRelation;
    }

    @Override
    public String toString() {
        return "SmartDataSource{url='" + mUrl + "', title='" + mTitle + "'}";
    }
}
