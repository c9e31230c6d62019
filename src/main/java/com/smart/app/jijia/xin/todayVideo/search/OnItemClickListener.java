package com.smart.app.jijia.xin.todayVideo.search;

import android.view.View;

/**
 * A click on one item of a list, with the item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View itemView, T item, int position);
}
