/*
 * A list view holder for a "read more" row whose whole root is clickable and painted with a
 * vertical gradient. The gradient runs from transparent into white, and the holder binds no data
 * of its own.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoWebnativeDetailReadMoreBinding;

public class ReadMoreViewHolder extends BaseViewHolder<Object> {
    private SmartInfoWebnativeDetailReadMoreBinding mBinding;

    public ReadMoreViewHolder(Context context, @NonNull SmartInfoWebnativeDetailReadMoreBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
        // The holder is the root's click listener, so a tap anywhere on the row goes to
        // BaseViewHolder's click handling.
        mBinding.getRoot().setOnClickListener(this);

        // 设置渐变背景
        DrawableCreater creater = DrawableCreater.create(context);
        creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // One transparent stop followed by three white ones keeps the fade in the upper part, with
        // solid white below it.
        creater.setColors(new int[]{Color.TRANSPARENT, Color.WHITE, Color.WHITE, Color.WHITE});
        creater.applyTo(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(Object data, int position) {
        super.onBindViewHolder(data, position);
    }
}
