/*
 * Binds a two-image news card whose left and right images are held in a two-element array, so
 * recycling and binding walk both in one order. The constructor applies optional padding and
 * rounds each image on its own. Each bind sets up the video button and duration through
 * setVideoOptions and loads image URL i into slot i. Recycling blanks and clears both slots
 * through Glide.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNews2ImgBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class DoubleImgNewsHolder extends BaseNewsViewHolder {
    private SmartInfoNews2ImgBinding mBinding;
    private final ImageView[] mIvThumbs;

    public DoubleImgNewsHolder(Context context,
                               @NonNull SmartInfoNews2ImgBinding binding,
                               MultiChannel channel,
                               NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        this.mBinding = binding;
        // Order matters: index 0 takes the first URL and index 1 the second.
        mIvThumbs = new ImageView[]{
                binding.imageLeft,
                binding.imageRight,
        };

        if (newsCardParams != null) {
            Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
            if (newsLayoutPadding != null) {
                mBinding.getRoot().setPadding(
                        newsLayoutPadding.left,
                        newsLayoutPadding.top,
                        newsLayoutPadding.right,
                        newsLayoutPadding.bottom);
            }
            Integer imageCornerRadius = newsCardParams.getImageCornerRadius();
            if (imageCornerRadius != null) {
                // The right and left images take the radius in mirrored argument positions, so
                // each of the four positions is rounded on exactly one image. Unlike the two-image
                // ad card, the container itself is not rounded.
                mBinding.imageRight.setCornerRadius(0, imageCornerRadius, 0, imageCornerRadius);
                mBinding.imageLeft.setCornerRadius(imageCornerRadius, 0, imageCornerRadius, 0);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView iv = mIvThumbs[i];
            iv.setImageDrawable(null);
            // Cancels any pending load for this slot so it cannot land on the view after
            // rebinding.
            GlideUtils.with(getContext()).clear(iv);
        }
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean bean, int position) {
        super.onBindViewHolder(bean, position);

        setVideoOptions(bean, mBinding.btnVideoStart, mBinding.tvPlayDur);

        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView iv = mIvThumbs[i];
            String url = CommonUtils.getListIndex(bean.getImageUrls(), i);
            GlideUtils.with(getContext()).load(url).into(iv);
        }
    }
}
