package com.smart.system.advertisement.config;

import android.text.TextUtils;

import ad.config.AdConfigParser;

/**
 * Checks ad texts against the sensitive words of the ad config ("sensWords").
 */
public class SensitiveWordFilter {

    /**
     * @return the first configured word that the text contains, or null when none does.
     */
    public static String filter(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String word : AdConfigParser.getSensitiveWords()) {
            if (!TextUtils.isEmpty(word) && text.contains(word)) {
                return word;
            }
        }
        return null;
    }
}
