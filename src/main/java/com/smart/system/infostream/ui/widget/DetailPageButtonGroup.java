/*
 * Horizontal row of a detail page's action buttons, inflated from a view binding into this layout.
 * The getters hand out the binding's views so the page can wire their clicks and states.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.infostream.databinding.SmartInfoDetailPageButtonsBinding;

/**
 * The buttons in a detail page's action bar: favourite, font size, full screen and read aloud.
 */
public class DetailPageButtonGroup extends LinearLayout {
    private final SmartInfoDetailPageButtonsBinding mBinding;

    public DetailPageButtonGroup(Context context) {
        this(context, null);
    }

    public DetailPageButtonGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The two-argument binding inflate adds the layout's views directly into this group, so
        // the buttons become its children in the horizontal row.
        mBinding = SmartInfoDetailPageButtonsBinding.inflate(LayoutInflater.from(context), this);
    }

    public ImageButton getBtnCollect() {
        return mBinding.btnCollect;
    }

    public ImageButton getBtnFontScale() {
        return mBinding.btnFontScale;
    }

    public ImageView getBtnFullScreen() {
        return mBinding.btnFullScreen;
    }

    public VoiceBtnView getBtnVoice() {
        return mBinding.btnVoice;
    }
}
