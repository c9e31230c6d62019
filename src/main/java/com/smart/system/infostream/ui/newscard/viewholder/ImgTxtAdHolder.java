/*
 * Binds the regular image-and-text ad card. NewsCardParams may set padding, thumbnail container
 * size and corner radius once in the constructor, and each step is skipped when its value is null.
 * Each bind shows the ad logo and loads the first image URL into the thumbnail through Glide.
 * Recycling clears the drawable and any pending Glide request.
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
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtAdBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

/**
 * 图文广告-常规类
 */
public class ImgTxtAdHolder extends BaseNewsViewHolder {
    private SmartInfoNewsImgTxtAdBinding mBinding;

    public ImgTxtAdHolder(Context context,
                          @NonNull SmartInfoNewsImgTxtAdBinding binding,
                          MultiChannel channel,
                          NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        this.mBinding = binding;

        // A null params object keeps all the layout defaults; otherwise each of the three settings
        // is applied on its own.
        if (newsCardParams != null) {
            Rect newsLayoutPadding = newsCardParams.getNewsLayoutPadding();
            if (newsLayoutPadding != null) {
                mBinding.getRoot().setPadding(
                        newsLayoutPadding.left,
                        newsLayoutPadding.top,
                        newsLayoutPadding.right,
                        newsLayoutPadding.bottom);
            }

            ImageSize imageSize = newsCardParams.getImageSize();
            if (imageSize != null) {
                // Width and height are written into the container's existing LayoutParams object
                // while the holder is being built, ahead of its first layout.
                ViewGroup.LayoutParams lp = mBinding.thumbCntr.getLayoutParams();
                lp.height = imageSize.getHeight();
                lp.width = imageSize.getWidth();
            }
            Integer imageCornerRadius = newsCardParams.getImageCornerRadius();
            if (imageCornerRadius != null) {
                mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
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
    public void onBindViewHolder(InfoStreamNewsBean bean, int position) {
        super.onBindViewHolder(bean, position);

        // Set visible on every bind, whatever the item.
        mBinding.adLogo.setVisibility(View.VISIBLE);

        String url = CommonUtils.getListIndex(bean.getImageUrls(), 0);
        // An empty or absent first URL skips the load, so the thumbnail keeps what it had, which
        // is nothing after a recycle.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.with(getContext()).load(url)
                    .into(mBinding.ivThumb);
        }
    }
}
