/*
 * Shows a news card made of a single image, with no ad label. Binding loads the first image URL
 * through GlideAgent, passing a fixed last argument of 1. Recycling clears the thumbnail through
 * GlideAgent.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsPureImgBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;

public class PureImgNewsHolder extends BaseNewsViewHolder {
    private SmartInfoNewsPureImgBinding mBinding;

    public PureImgNewsHolder(Context context, @NonNull SmartInfoNewsPureImgBinding binding, MultiChannel chinfo, NewsCardParams params) {
        super(context, binding.getRoot(), chinfo, params);
        mBinding = binding;
        // Only a non-null radius from the card params overrides the container's rounding.
        Integer radius = params.getImageCornerRadius();
        if (radius != null) {
            mBinding.thumbCntr.setCornerRadius(radius);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Dropping the drawable first blanks the image before the pending load is cleared.
        mBinding.ivThumb.setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsInfo, int position) {
        super.onBindViewHolder(newsInfo, position);
        //图片
        String imageUrl = CommonUtils.getListIndex(newsInfo.getImageUrls(), 0);
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideAgent.load(getContext(), imageUrl, mBinding.ivThumb, 1);
        }
    }
}
