/*
 * Read-only holder for one result of loading related news cards: the item list, which may be null,
 * a flag for whether more items remain, and a flag for whether the result had no data at all.
 */
package com.smart.system.infostream.ui.videoDetail;

import androidx.annotation.Nullable;

import com.smart.system.infostream.entity.NewsCardItem;

import java.util.List;

public class RelatedDataBean {

    @Nullable
    private List<NewsCardItem> data;
    private boolean hasMore;
    /**
     * The false initializer is always overwritten by the constructor.
     */
    private boolean noData =  false;

    public RelatedDataBean(List<NewsCardItem> data, boolean hasMore, boolean noData) {
        this.data = data;
        this.hasMore = hasMore;
        this.noData = noData;
    }

    @Nullable
    public List<NewsCardItem> getData() {
        return data;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isNoData() {
        return noData;
    }
}
