/*
 * Shows a news card with three thumbnails. The constructor collects the left, middle and right
 * views into an array and applies optional padding and corner radius. Binding first sets the video
 * controls through the base setVideoOptions, then loads URL i into view i through GlideAgent.
 * Recycling blanks and clears each view in the same order.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNews3ImgBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;

/**
 * 三图新闻
 */
public class ThreeImgNewsHolder extends BaseNewsViewHolder {
    private SmartInfoNews3ImgBinding mBinding;
    private final ImageView[] mIvThumbs;

    public ThreeImgNewsHolder(Context context, @NonNull SmartInfoNews3ImgBinding binding, MultiChannel chinfo, NewsCardParams params) {
        super(context, binding.getRoot(), chinfo, params);

        mBinding = binding;

        mIvThumbs = new ImageView[]{
                mBinding.imageLeft,
                mBinding.imageMid,
                mBinding.imageRight
        };

        if (params != null) {
            // 控制新闻项的左右缩进
            {
                Rect padding = params.getNewsLayoutPadding();
                if (padding != null) {
                    mBinding.getRoot().setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }
            }
            // 控制图片圆角
            {
                Integer radius = params.getImageCornerRadius();
                if (radius != null) {
                    // The right and left images get the radius in opposite argument slots, so it
                    // falls on complementary corners of the two end images. The middle image gets
                    // no radius.
                    mBinding.imageRight.setCornerRadius(0, radius, 0, radius);
                    mBinding.imageLeft.setCornerRadius(radius, 0, radius, 0);
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        for (int i = 0; i < mIvThumbs.length; i += 1) {
            ImageView iv = mIvThumbs[i];
            iv.setImageDrawable(null);
            GlideAgent.clear(getContext(), iv);
        }
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsInfo, int position) {
        super.onBindViewHolder(newsInfo, position);

        // Called on every bind, before the images load, with this layout's play button and
        // duration text so the base class can set them for the current item.
        setVideoOptions(newsInfo, mBinding.btnVideoStart, mBinding.tvPlayDur);

        for (int i = 0; i < mIvThumbs.length; i += 1) {
            ImageView iv = mIvThumbs[i];
            String imageUrl = CommonUtils.getListIndex(newsInfo.getImageUrls(), i);

            // There is no empty check here, so whatever the lookup returns for a missing position
            // goes straight to GlideAgent.
            GlideAgent.load(getContext(), imageUrl, iv, 1);
        }
    }
}
