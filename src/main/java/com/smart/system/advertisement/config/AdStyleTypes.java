package com.smart.system.advertisement.config;

/**
 * Names of the native ad style types that the config's style lists use ("1".."6").
 */
public class AdStyleTypes {

    public static String getStyleName(int styleType) {
        switch (styleType) {
            case 1: return "bigImage";
            case 2: return "leftImage";
            case 3: return "rightImage";
            case 4: return "threeImage";
            case 5: return "verticalImage";
            case 6: return "video";
            default: return "unknown";
        }
    }
}
