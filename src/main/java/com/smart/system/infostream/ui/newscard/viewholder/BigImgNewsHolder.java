/*
 * Binds a big-image news card. Padding and corner radius come from NewsCardParams at construction
 * when they are set. Each bind fills the video start button and play duration through
 * setVideoOptions, then loads the first image URL through GlideAgent. Recycling empties and clears
 * the thumbnail, which keeps one item's image off the next item that reuses this holder.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsBigImgBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;

public class BigImgNewsHolder extends BaseNewsViewHolder {
    private SmartInfoNewsBigImgBinding mBinding;

    public BigImgNewsHolder(Context context,
                            @NonNull SmartInfoNewsBigImgBinding binding,
                            MultiChannel channel,
                            NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        this.mBinding = binding;
        // Null params or a null field keeps the layout's defaults.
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
                mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
            }
        }

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        // Clears through GlideAgent, the same helper that loads the image in onBindViewHolder.
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean bean, int position) {
        super.onBindViewHolder(bean, position);

        setVideoOptions(bean, mBinding.btnVideoStart, mBinding.tvPlayDur);

        String url = CommonUtils.getListIndex(bean.getImageUrls(), 0);
        // An empty or missing first URL skips the load and leaves the thumbnail as it was.
        if (!TextUtils.isEmpty(url)) {
            GlideAgent.load(getContext(), url, mBinding.ivThumb, 1);
        }
    }
}
