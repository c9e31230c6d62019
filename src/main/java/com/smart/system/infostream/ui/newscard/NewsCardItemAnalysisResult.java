/*
 * Counts, once at construction, how many entries of a card list are InfoStreamNewsBean items and
 * how many of those have a non-null getExpNewsBean value. The getters return these counts.
 */
package com.smart.system.infostream.ui.newscard;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;

import java.util.List;

public class NewsCardItemAnalysisResult {
    private List<? extends NewsCardItem> data;
    private int newsCount = 0;
    private int newsExpCount = 0;

    public NewsCardItemAnalysisResult(List<? extends NewsCardItem> data) {
        this.data = data;
        analysis(data);
    }

    private void analysis(List<? extends NewsCardItem> list) {
        // Other NewsCardItem types are ignored, so newsExpCount never exceeds newsCount. The
        // counts are fixed at construction and do not follow later changes to the list.
        final int size = CommonUtils2.sizeOfList(list);
        for (int i = 0; i < size; i++) {
            NewsCardItem item = list.get(i);
            if (item instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean info = (InfoStreamNewsBean) item;
                newsCount++;
                if (info.getExpNewsBean() != null) {
                    newsExpCount++;
                }
            }
        }
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getNewsExpCount() {
        return newsExpCount;
    }
}
