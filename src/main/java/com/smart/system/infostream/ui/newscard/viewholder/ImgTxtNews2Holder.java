/*
 * Binds a second layout of the image-and-text news card. The constructor takes padding, thumbnail
 * container size and corner radius from NewsCardParams when each is set, reading views through the
 * constructor's binding argument. Each bind fills the video button and duration via
 * setVideoOptions and loads the first image URL through GlideAgent. Recycling empties the
 * thumbnail and clears it through GlideAgent.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsImgTxt2Binding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class ImgTxtNews2Holder extends BaseNewsViewHolder {
    private SmartInfoNewsImgTxt2Binding mBinding;

    public ImgTxtNews2Holder(Context context,
                             @NonNull SmartInfoNewsImgTxt2Binding binding,
                             MultiChannel channel,
                             NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        this.mBinding = binding;

        // Null params or a null field leaves the layout's values; each of the three settings is
        // checked on its own.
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
            if (imageSize != null) {
                // The size is written into the container's existing LayoutParams during
                // construction, before the first layout pass.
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
        mBinding.ivThumb.setImageDrawable(null);
        // Clears through GlideAgent, the same helper that bind uses to load.
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean bean, int position) {
        super.onBindViewHolder(bean, position);

        setVideoOptions(bean, mBinding.btnVideoStart, mBinding.tvPlayDur);

        String url = CommonUtils.getListIndex(bean.getImageUrls(), 0);
        // No first URL means no load, and the thumbnail keeps what it had.
        if (!TextUtils.isEmpty(url)) {
            GlideAgent.load(getContext(), url, mBinding.ivThumb, 1);
        }
    }
}
