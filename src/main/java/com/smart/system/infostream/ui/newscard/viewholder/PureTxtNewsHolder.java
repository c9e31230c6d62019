/*
 * Holds a text-only news card that adds no views of its own. Its only change to the base holder is
 * opting in to the title video flag.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.infostream.databinding.SmartInfoNewsPureTxtBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * 纯文本新闻
 */
public class PureTxtNewsHolder extends BaseNewsViewHolder {
    private SmartInfoNewsPureTxtBinding mBinding;

    public PureTxtNewsHolder(Context context, @NonNull SmartInfoNewsPureTxtBinding binding, MultiChannel chinfo, NewsCardParams params) {
        super(context, binding.getRoot(), chinfo, params);
        mBinding = binding;
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsInfo, int position) {
        super.onBindViewHolder(newsInfo, position);
    }

    @Override
    protected boolean isSupportTitleVideoFlag() {
        // Returning true turns on a base-class feature keyed to this hook, and the base class
        // decides how the flag appears.
        return true;
    }
}
