/*
 * A hot word as a feed item: public fields hold the word, its id, score and thumbnail URL, and
 * getItemViewType returns ItemViewType.HOT_WORD so the item is given the hot-word card's view
 * type.
 */
package com.smart.system.infostream.baiducpu;

import com.smart.system.infostream.constants.ItemViewType;
import com.smart.system.infostream.entity.NewsCardItem;

/**
 * One entry of Baidu's hot-word list, shown as a hot-word card in the feed.
 */
public class BdHotWord extends NewsCardItem {
    public String hotWordId;
    public String hotWord;
    public double score;
    public String thumbUrl;
    /**
     * Only createTime goes through accessors, and toString leaves it and thumbUrl out.
     */
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int getItemViewType() {
        return ItemViewType.HOT_WORD;
    }

    @Override
    public String toString() {
        return "BdHotWord{hotWordId='" + hotWordId + "', hotWord='" + hotWord + "', score=" + score + '}';
    }
}
