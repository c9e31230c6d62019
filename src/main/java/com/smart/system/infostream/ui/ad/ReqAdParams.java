/*
 * Holds the parameters of one ad request. Every setter returns the same object so calls chain, as
 * in new ReqAdParams().setAdId(id).setWidthDp(288). Until they are set, the strings are null and
 * the sizes are 0.
 */
package com.smart.system.infostream.ui.ad;

/**
 * What an ad request asks for: the ad id, the position id and the size in dp.
 */
public class ReqAdParams {
    private String mAdId;
    private String mPosId;
    /**
     * Sizes are in dp, not pixels, so callers convert from pixels before setting them.
     */
    private int mWidthDp;
    private int mHeightDp;

    public String getAdId() {
        return mAdId;
    }

    public ReqAdParams setAdId(String adId) {
        mAdId = adId;
        return this;
    }

    public String getPosId() {
        return mPosId;
    }

    public ReqAdParams setPosId(String posId) {
        mPosId = posId;
        return this;
    }

    public int getWidthDp() {
        return mWidthDp;
    }

    public ReqAdParams setWidthDp(int widthDp) {
        mWidthDp = widthDp;
        return this;
    }

    public int getHeightDp() {
        return mHeightDp;
    }

    public ReqAdParams setHeightDp(int heightDp) {
        mHeightDp = heightDp;
        return this;
    }

    @Override
    public String toString() {
        return "ReqAdParams{adId=" + mAdId + ", posId=" + mPosId + ", w=" + mWidthDp + ", h=" + mHeightDp + "}";
    }
}
