package com.smart.system.infostream.ui.favorite;

import com.smart.system.infostream.entity.NewsCardItem;

/**
 * Date header row of the favourites list.
 */
public class FavDateItem extends NewsCardItem {
    private final String mDate;

    public FavDateItem(String date) {
        mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    @Override
    public String toString() {
        return "FavDateItem{" + mDate + "}";
    }
}
