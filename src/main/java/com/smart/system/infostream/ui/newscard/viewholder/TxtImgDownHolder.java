/*
 * Shows a download-style ad card with text and one image. When card params are present, the
 * constructor pads the root view and sizes and rounds the image container. Binding always shows
 * the ad label and loads the first image URL through GlideUtils. Recycling blanks the thumbnail
 * before clearing its request with the same helper.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgDownloadBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

/**
 * 图文下载类广告
 */
public class TxtImgDownHolder extends BaseNewsViewHolder {
    private SmartInfoNewsTxtImgDownloadBinding mBinding;

    public TxtImgDownHolder(Context context, @NonNull SmartInfoNewsTxtImgDownloadBinding binding, MultiChannel chinfo, NewsCardParams params) {
        super(context, binding.getRoot(), chinfo, params);
        mBinding = binding;

        // Params may be null, in which case the layout's own padding, image size and rounding stay
        // as inflated.
        if (params != null) {
            // 控制新闻项的左右缩进
            {
                Rect padding = params.getNewsLayoutPadding();
                if (padding != null) {
                    // The Rect supplies all four sides, so it overrides any padding set in the
                    // layout, not just the left and right.
                    mBinding.getRoot().setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }
            }

            // 设置图片大小
            {
                ImageSize imageSize = params.getImageSize();
                if (imageSize != null) {
                    ViewGroup.LayoutParams lp = mBinding.thumbCntr.getLayoutParams();
                    lp.height = imageSize.getHeight();
                    lp.width = imageSize.getWidth();
                }
            }

            // 控制图片圆角
            {
                Integer radius = params.getImageCornerRadius();
                if (radius != null) {
                    mBinding.thumbCntr.setCornerRadius(radius);
                }
            }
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

        // The label is shown on every bind without checking whether the item is an ad.
        mBinding.adLogo.setVisibility(View.VISIBLE);

        //图片
        String imageUrl = CommonUtils.getListIndex(newsInfo.getImageUrls(), 0);
        // Nothing is loaded for a null or empty URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.with(getContext())
                    .load(imageUrl)
                    .into(mBinding.ivThumb);
        }
    }
}
