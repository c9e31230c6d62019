/*
 * Binds the download variant of the image-and-text ad card. The constructor sizes, pads and rounds
 * the thumbnail container from NewsCardParams, each only when that value is set. Each bind shows
 * the ad logo and loads the first image URL with Glide. Recycling empties and clears the thumbnail
 * so a reused holder shows nothing stale.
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
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtDownloadBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

/**
 * 图文广告-下载类
 */
public class ImgTxtAdDownloadHolder extends BaseNewsViewHolder {
    private SmartInfoNewsImgTxtDownloadBinding mBinding;

    public ImgTxtAdDownloadHolder(Context context,
                                  @NonNull SmartInfoNewsImgTxtDownloadBinding binding,
                                  MultiChannel channel,
                                  NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        this.mBinding = binding;

        if (newsCardParams != null) {
            Rect newsLayoutPadding = newsCardParams.getNewsLayoutPadding();
            if (newsLayoutPadding != null) {
                mBinding.getRoot().setPadding(
                        newsLayoutPadding.left,
                        newsLayoutPadding.top,
                        newsLayoutPadding.right,
                        newsLayoutPadding.bottom);
            }

            // The container's LayoutParams are edited in place during construction, before the
            // view is first laid out, so the first layout uses this size. A null ImageSize keeps
            // the layout's own size.
            ImageSize imageSize = newsCardParams.getImageSize();
            if (imageSize != null) {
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
        // Dropping the Glide request stops a slow load for the old item from filling the view
        // after rebinding.
        GlideUtils.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean bean, int position) {
        super.onBindViewHolder(bean, position);

        mBinding.adLogo.setVisibility(View.VISIBLE);

        String url = CommonUtils.getListIndex(bean.getImageUrls(), 0);
        // A missing or empty first URL skips loading and leaves the thumbnail as it was.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.with(getContext()).load(url)
                    .into(mBinding.ivThumb);
        }
    }
}
