/*
 * Shows a news card with text and one image, with padding, image size and corner radius taken from
 * the card params in the constructor. Binding sets the video controls through setVideoOptions and
 * loads the first image URL through GlideAgent with a last argument of 1. Recycling blanks the
 * thumbnail and clears it through GlideAgent. The card shows no ad label.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImg2Binding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.ImageSize;

/**
 * 图文新闻－－版本2
 */
public class TxtImgNews2Holder extends BaseNewsViewHolder {
    private SmartInfoNewsTxtImg2Binding mBinding;

    public TxtImgNews2Holder(Context context, @NonNull SmartInfoNewsTxtImg2Binding binding, MultiChannel chinfo, NewsCardParams params) {
        super(context, binding.getRoot(), chinfo, params);
        mBinding = binding;

        if (params != null) {
            // 控制新闻项的左右缩进
            {
                Rect padding = params.getNewsLayoutPadding();
                if (padding != null) {
                    mBinding.getRoot().setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }
            }

            // 设置图片大小
            {
                ImageSize imageSize = params.getImageSize();
                if (imageSize != null) {
                    // Width and height go straight from ImageSize into the container's layout
                    // params. For example, an ImageSize of 200 by 150 leaves the container 200
                    // wide and 150 high.
                    ViewGroup.LayoutParams lp = mBinding.thumbCntr.getLayoutParams();
                    lp.height = imageSize.getHeight();
                    lp.width = imageSize.getWidth();
                }
            }

            // 控制图片圆角
            {
                Integer radius = params.getImageCornerRadius();
                if (radius != null) {
                    mBinding.thumbCntr.setCornerRadius(radius);
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsInfo, int position) {
        super.onBindViewHolder(newsInfo, position);

        // Called on every bind, before the image loads, with this layout's play button and
        // duration text.
        setVideoOptions(newsInfo, mBinding.btnVideoStart, mBinding.tvPlayDur);

        //图片
        String imageUrl = CommonUtils.getListIndex(newsInfo.getImageUrls(), 0);
        // A null or empty first URL starts no load.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideAgent.load(getContext(), imageUrl, mBinding.ivThumb, 1);
        }
    }
}
