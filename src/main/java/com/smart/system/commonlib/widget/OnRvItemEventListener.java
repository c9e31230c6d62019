package com.smart.system.commonlib.widget;

import android.view.View;

import java.util.Map;

/**
 * Events of a list item (BaseViewHolder's notify methods): the item's view, its data, adapter
 * position and view type, and the extras the holder adds.
 */
public interface OnRvItemEventListener {

    void onCustomEvent(String event, View view, Object data, int position, int viewType, Map<String, Object> extras);

    void onItemClick(View view, Object data, int position, int viewType, Map<String, Object> extras);

    void onItemExposure(View view, Object data, int position, int viewType, Map<String, Object> extras);
}
