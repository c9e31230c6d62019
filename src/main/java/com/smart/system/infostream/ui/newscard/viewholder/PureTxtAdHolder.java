/*
 * Holds a text-only ad card. Its binding is built from the passed root view with bind(view), while
 * the sibling holders receive a ready-made binding. Binding adds nothing beyond the base class.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.infostream.databinding.SmartInfoNewsPureTxtAdBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * 广告新闻
 */
public class PureTxtAdHolder extends BaseNewsViewHolder {
    private SmartInfoNewsPureTxtAdBinding mBinding;

    public PureTxtAdHolder(Context context, @NonNull View view, MultiChannel chinfo, NewsCardParams params) {
        super(context, view, chinfo, params);
        mBinding = SmartInfoNewsPureTxtAdBinding.bind(view);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsInfo, int position) {
        // All title and text binding is left to the base class.
        super.onBindViewHolder(newsInfo, position);

    }
}
