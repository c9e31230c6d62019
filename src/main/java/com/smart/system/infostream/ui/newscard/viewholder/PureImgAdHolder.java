/*
 * Shows an ad card made of a single image. The constructor applies an optional corner radius to
 * the image container. Binding forces the ad label visible and loads the first image URL into the
 * thumbnail through GlideUtils. Recycling blanks the thumbnail and clears its image request, so a
 * reused card does not keep the previous picture.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsPureImgAdBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * 纯图广告
 */
public class PureImgAdHolder extends BaseNewsViewHolder {
    private SmartInfoNewsPureImgAdBinding mBinding;

    public PureImgAdHolder(Context context, @NonNull SmartInfoNewsPureImgAdBinding binding, MultiChannel chinfo, NewsCardParams params) {
        super(context, binding.getRoot(), chinfo, params);
        mBinding = binding;
        // A null radius leaves the corner rounding that the layout defines.
        Integer radius = params.getImageCornerRadius();
        if (radius != null) {
            mBinding.thumbCntr.setCornerRadius(radius);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        GlideUtils.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsInfo, int position) {
        super.onBindViewHolder(newsInfo, position);
        // 广告 强制显示广告标签
        {
            mBinding.adLogo.setVisibility(View.VISIBLE);
        }

        //图片
        String imageUrl = CommonUtils.getListIndex(newsInfo.getImageUrls(), 0);
        // A null or empty first URL starts no load.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.with(getContext())
                    .load(imageUrl)
                    .into(mBinding.ivThumb);
        }
    }
}
