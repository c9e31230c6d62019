/*
 * Stand-in for the TopOn (AnyThink) SDK: what a rewarded video placement tells.
 */
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart();

    void onReward();

    void onRewardedVideoAdClosed();
}
