/*
 * Binds the image-and-text news card. Layout settings from NewsCardParams (padding, thumbnail
 * container size, corner radius) are applied once at construction, and each is skipped when null.
 * Binding sets up the video button and play duration through setVideoOptions, then loads the first
 * image URL through GlideAgent. Recycling empties the thumbnail and clears it through GlideAgent
 * so a reused holder starts blank.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxtBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class ImgTxtNewsHolder extends BaseNewsViewHolder {
    private SmartInfoNewsImgTxtBinding mBinding;

    public ImgTxtNewsHolder(Context context,
                            @NonNull SmartInfoNewsImgTxtBinding binding,
                            MultiChannel channel,
                            NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        this.mBinding = binding;

        if (newsCardParams != null) {
            Rect newsLayoutPadding = newsCardParams.getNewsLayoutPadding();
            if (newsLayoutPadding != null) {
                binding.getRoot().setPadding(
                        newsLayoutPadding.left,
                        newsLayoutPadding.top,
                        newsLayoutPadding.right,
                        newsLayoutPadding.bottom);
            }
            ImageSize imageSize = newsCardParams.getImageSize();
            // A null ImageSize keeps the size from the layout; otherwise the container's existing
            // LayoutParams are edited before the first layout pass.
            if (imageSize != null) {
                ViewGroup.LayoutParams lp = binding.thumbCntr.getLayoutParams();
                lp.height = imageSize.getHeight();
                lp.width = imageSize.getWidth();
            }
            Integer imageCornerRadius = newsCardParams.getImageCornerRadius();
            if (imageCornerRadius != null) {
                binding.thumbCntr.setCornerRadius(imageCornerRadius);
            }
        }

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Removing the drawable before the clear keeps the old item's image from showing on the
        // next bind.
        mBinding.ivThumb.setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean bean, int position) {
        super.onBindViewHolder(bean, position);
        // Runs after the base bind and before the image load for every item.
        setVideoOptions(bean, mBinding.btnVideoStart, mBinding.tvPlayDur);

        String url = CommonUtils.getListIndex(bean.getImageUrls(), 0);
        // An empty or missing first URL skips the load.
        if (!TextUtils.isEmpty(url)) {
            GlideAgent.load(getContext(), url, mBinding.ivThumb, 1);
        }
    }
}
