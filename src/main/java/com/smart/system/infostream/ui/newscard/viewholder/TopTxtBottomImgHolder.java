/*
 * Lays out a card with the title above a single image. The constructor applies optional padding,
 * image size and corner radius from the card params to the root view and the image container.
 * Binding toggles the ad label, sets the video controls through setVideoOptions and loads the
 * first image URL through GlideUtils. Recycling blanks the thumbnail and clears its request.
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
import com.smart.system.infostream.databinding.SmartInfoNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

/**
 * 上标题下图片
 */
public class TopTxtBottomImgHolder extends BaseNewsViewHolder {
    private SmartInfoNewsTopTxtBottomImgBinding mBinding;

    public TopTxtBottomImgHolder(Context context, @NonNull SmartInfoNewsTopTxtBottomImgBinding binding, MultiChannel chinfo, NewsCardParams params) {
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
                    // The width and height are written into the container's existing layout
                    // params. For example, an ImageSize of 300 by 200 makes the container 300 wide
                    // and 200 high, in whatever units ImageSize holds.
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
        GlideUtils.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean newsInfo, int position) {
        super.onBindViewHolder(newsInfo, position);

        // 广告
        {
            // Both branches are needed because holders are reused: without the GONE branch, a
            // label shown for an ad would stay on a later non-ad item.
            if (newsInfo.isAd()) {
                mBinding.adLogo.setVisibility(View.VISIBLE);
            } else {
                mBinding.adLogo.setVisibility(View.GONE);
            }
        }

        setVideoOptions(newsInfo, mBinding.btnVideoStart, mBinding.tvPlayDur);

        //图片
        String imageUrl = CommonUtils.getListIndex(newsInfo.getImageUrls(), 0);
        // A null or empty first URL starts no load.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.with(getContext())
                    .load(imageUrl)
                    .into(mBinding.ivThumb);
        }
    }
}
