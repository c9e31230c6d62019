/*
 * Binds a text-plus-image news card. The constructor applies the optional padding, thumbnail
 * container size and corner radius from the card params once per holder. Each bind lets the base
 * holder fill the shared fields, sets up the video indicator views and loads the first image URL
 * into the thumbnail. Recycling drops the drawable and clears the pending image load, so a reused
 * holder does not flash the previous picture.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.ImageSize;

/**
 * 文图卡片
 */
public class TxtImgNewsHolder extends BaseNewsViewHolder {
    private SmartInfoNewsTxtImgBinding mBinding;

    public TxtImgNewsHolder(Context context, @NonNull SmartInfoNewsTxtImgBinding binding, MultiChannel channel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        mBinding = binding;
        // With no card params, the padding, thumbnail size and corner radius all keep the values
        // declared in the layout.
        if(newsCardParams != null) {
            Rect newsLayoutPadding = newsCardParams.getNewsLayoutPadding();
            if(newsLayoutPadding != null) {
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }

            ImageSize imageSize = newsCardParams.getImageSize();
            if(imageSize != null) {
                // The container's layout params are changed in place, so the width and height from
                // ImageSize replace the layout's own values.
                ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                layoutParams.height = imageSize.getHeight();
                layoutParams.width = imageSize.getWidth();
            }

            Integer imageCornerRadius = newsCardParams.getImageCornerRadius();
            if(imageCornerRadius != null) {
                mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The drawable is cleared first, then the image request for the view is cleared, so a late
        // load cannot land on a view that now shows another item.
        mBinding.ivThumb.setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean item, int position) {
        super.onBindViewHolder(item, position);

        // The base helper gets the play button and duration label, so text-image cards can still
        // mark video items.
        setVideoOptions(item, mBinding.btnVideoStart, mBinding.tvPlayDur);

        // Only the first image URL is used. An empty or missing URL skips the load, and the view
        // keeps the empty state left by the last recycle.
        String pic = CommonUtils.getListIndex(item.getImageUrls(), 0);
        if (!TextUtils.isEmpty(pic)) {
            GlideAgent.load(getContext(), pic, mBinding.ivThumb, 1);
        }
    }
}
