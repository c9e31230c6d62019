/*
 * Wraps one partner name, fixed at construction, in a list item whose view type is
 * ItemViewType.ENTRY_PLACE.
 */
package com.smart.system.infostream.entity;

import com.smart.system.infostream.constants.ItemViewType;

/**
 * A list item that opens a partner's short-video entry ("kuaishou", "chuanshanjia").
 */
public class NewsEntryBean extends NewsCardItem {
    private final String entryCp;

    public NewsEntryBean(String entryCp) {
        this.entryCp = entryCp;
    }

    public String getEntryCp() {
        return entryCp;
    }

    @Override
    public int getItemViewType() {
        // This is constant whatever entryCp holds, so every partner entry shares one view type.
        return ItemViewType.ENTRY_PLACE;
    }

    @Override
    public String toString() {
        return "NewsEntryBean{entryCp='" + entryCp + "'}";
    }
}
