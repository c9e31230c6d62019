package com.smart.system.infostream.newscard.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.List;

/**
 * Checks news and ad items against the sensitive word lists of the info stream config.
 */
public class DataCheckHelper {

    /**
     * @return the first configured sensitive word found in the news' title or summary, or null
     */
    @Nullable
    public static String filterSensitiveWords(InfoStreamNewsBean newsBean) {
        return findWord(InfoStreamManager.getConfig().getSensitiveWords(), newsBean.getTitle(), newsBean.getSummary());
    }

    /**
     * @return the first configured ad sensitive word found in the ad's title or summary, or null
     */
    @Nullable
    public static String filterAdSensitiveWords(InfoStreamNewsBean newsBean) {
        return findWord(InfoStreamManager.getConfig().getNativeAdSensWords(), newsBean.getTitle(), newsBean.getSummary());
    }

    @Nullable
    private static String findWord(@Nullable List<String> words, String... texts) {
        if (words == null) {
            return null;
        }
        for (String word : words) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            for (String text : texts) {
                if (text != null && text.contains(word)) {
                    return word;
                }
            }
        }
        return null;
    }
}
