/*
 * Shows an ad card with text and a single image whose container is padded, sized and rounded from
 * the card params. Binding always shows the ad label and loads the first image URL through
 * GlideUtils. Recycling blanks the thumbnail and clears its request through the same helper, so a
 * reused card starts empty.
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
import com.smart.system.infostream.databinding.SmartInfoNewsTxtImgAdBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

public class TxtImgAdHolder extends BaseNewsViewHolder {
    private SmartInfoNewsTxtImgAdBinding mBinding;

    public TxtImgAdHolder(Context context, @NonNull SmartInfoNewsTxtImgAdBinding binding, MultiChannel chinfo, NewsCardParams params) {
        super(context, binding.getRoot(), chinfo, params);
        mBinding = binding;

        // A null params object skips all three adjustments. Each adjustment is also skipped when
        // its own value is null, which leaves the layout's defaults in place.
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
                    // The size replaces the container's layout width and height directly. For
                    // example, an ImageSize of 240 by 160 gives a container 240 wide and 160 high.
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

        mBinding.adLogo.setVisibility(View.VISIBLE);

        //图片
        String imageUrl = CommonUtils.getListIndex(newsInfo.getImageUrls(), 0);
        // An empty URL leaves the view without a load.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.with(getContext())
                    .load(imageUrl)
                    .into(mBinding.ivThumb);
        }
    }
}
