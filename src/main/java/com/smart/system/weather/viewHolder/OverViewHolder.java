/*
 * Holder for the closing row. It keeps no binding field and adds no binding logic, so the row
 * shows whatever its layout holds.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvOverBinding;
import com.smart.system.weather.ui.ListItem;

/**
 * 列表末尾“没有更多”的提示
 */
public class OverViewHolder extends BaseViewHolder<ListItem<Object>> {

    public OverViewHolder(Context context, @NonNull SmartInfoWeatherRvOverBinding binding) {
        super(context, binding.getRoot());
    }
}
