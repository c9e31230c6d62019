/*
 * Binds a two-image ad card. Its left and right images sit in a fixed two-element array, so the
 * recycle and bind loops cover both in the same order. The constructor applies optional padding
 * and splits the corner radius between the container and the left image. Each bind shows the ad
 * logo and loads image URL i into slot i, and recycling blanks and clears both slots.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNews2ImgAdBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class DoubleImgAdHolder extends BaseNewsViewHolder {
    private SmartInfoNews2ImgAdBinding mBinding;
    /**
     * Index 0 is the left image and index 1 the right; bind uses the index to pick the matching
     * URL.
     */
    private final ImageView[] mIvThumbs;

    public DoubleImgAdHolder(Context context,
                             @NonNull SmartInfoNews2ImgAdBinding binding,
                             MultiChannel channel,
                             NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        this.mBinding = binding;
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
                // The container and the left image receive the radius in complementary argument
                // positions, so each of the four positions is rounded on exactly one of the two
                // views.
                mBinding.thumbCntr.setCornerRadii(0, imageCornerRadius, 0, imageCornerRadius);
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
            GlideUtils.with(getContext()).clear(iv);
        }
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean bean, int position) {
        super.onBindViewHolder(bean, position);

        mBinding.adLogo.setVisibility(View.VISIBLE);

        for (int i = 0; i < mIvThumbs.length; i++) {
            ImageView iv = mIvThumbs[i];
            // URL i goes to slot i, so with three URLs only the first two appear.
            String url = CommonUtils.getListIndex(bean.getImageUrls(), i);
            GlideUtils.with(getContext()).load(url).into(iv);
        }
    }
}
