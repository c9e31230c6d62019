package com.smart.system.advertisement.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ad.config.NativeAdStyleResult;

/**
 * Chooses how a native ad is laid out from the styles its slot allows.
 */
public class AdConfigHelper {

    private static final Random RANDOM = new Random();

    /**
     * Picks one of the slot's styles that the ad can take (candidates, best first), weighted by
     * the styles' weights. A slot without styles takes defaultStyle; a slot whose styles all
     * differ from the candidates gives style "-1" (the ad does not fit the slot). The animation is
     * on for animPercent % of the ads.
     */
    public static NativeAdStyleResult matchStyle(List<NativeAdStyleBean> slotStyles, List<String> candidates,
                                                 String defaultStyle, int animPercent) {
        boolean anim = animPercent > 0 && RANDOM.nextInt(100) < animPercent;
        if (slotStyles == null || slotStyles.isEmpty()) {
            return new NativeAdStyleResult(defaultStyle, null, anim, true);
        }
        List<NativeAdStyleBean> fitting = new ArrayList<>();
        int total = 0;
        for (NativeAdStyleBean bean : slotStyles) {
            if (bean != null && candidates.contains(bean.getStyle())) {
                fitting.add(bean);
                total += Math.max(bean.getWeight(), 0);
            }
        }
        if (fitting.isEmpty()) {
            return new NativeAdStyleResult("-1", null, false, false);
        }
        NativeAdStyleBean chosen = fitting.get(0);
        if (total > 0) {
            int pick = RANDOM.nextInt(total);
            for (NativeAdStyleBean bean : fitting) {
                pick -= Math.max(bean.getWeight(), 0);
                if (pick < 0) {
                    chosen = bean;
                    break;
                }
            }
        }
        return new NativeAdStyleResult(chosen.getStyle(), chosen.getExtra(), anim, false);
    }
}
