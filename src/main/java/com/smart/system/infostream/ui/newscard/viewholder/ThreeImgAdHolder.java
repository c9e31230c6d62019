/*
 * Shows an ad card with three thumbnails. The constructor gathers the left, middle and right image
 * views into one array and applies optional padding and corner radius from the card params.
 * Binding walks that array and loads image URL i into view i through GlideUtils. Recycling walks
 * the same array to blank each view and clear its request, which keeps loading and clearing in
 * step.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNews3ImgAdBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class ThreeImgAdHolder extends BaseNewsViewHolder {
    /**
     * Order matters: indexes 0, 1 and 2 map to URL positions 0, 1 and 2 of the item.
     */
    private final ImageView[] mIvThumbs;
    private SmartInfoNews3ImgAdBinding mBinding;

    public ThreeImgAdHolder(Context context, @NonNull SmartInfoNews3ImgAdBinding binding, MultiChannel chinfo, NewsCardParams params) {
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
                    // The container and the left image get the radius in opposite argument slots,
                    // so the rounding is split between them. The middle and right views get no
                    // radius of their own.
                    mBinding.thumbCntr.setCornerRadii(0, radius, 0, radius);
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
            GlideUtils.with(getContext())
                    .clear(iv);
        }
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsInfo, int position) {
        super.onBindViewHolder(newsInfo, position);

        for (int i = 0; i < mIvThumbs.length; i += 1) {
            ImageView iv = mIvThumbs[i];
            String imageUrl = CommonUtils.getListIndex(newsInfo.getImageUrls(), i);

            GlideUtils.with(getContext())
                    .load(imageUrl)
                    .into(iv);
        }
    }
}
