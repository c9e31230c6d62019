/*
 * Binds a big-image ad card. The constructor applies optional padding and corner radius from
 * NewsCardParams once. Each bind shows the ad logo and loads the first image URL through Glide,
 * and recycling blanks and clears the image so a reused holder shows no stale picture or
 * late-arriving load. Each override runs the base-class step first.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsBigImgAdBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class BigImgAdHolder extends BaseNewsViewHolder {
    private SmartInfoNewsBigImgAdBinding mBinding;

    public BigImgAdHolder(Context context,
                          @NonNull SmartInfoNewsBigImgAdBinding binding,
                          MultiChannel channel,
                          NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        this.mBinding = binding;
        // Each setting is optional; a null params object or a null field leaves the layout's own
        // values in place.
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
        // Clearing the Glide target cancels any pending request for this view, so it cannot land
        // on the view after it is rebound.
        GlideUtils.with(getContext()).clear(mBinding.ivThumb);

    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean bean, int position) {
        super.onBindViewHolder(bean, position);

        mBinding.adLogo.setVisibility(View.VISIBLE);

        String url = CommonUtils.getListIndex(bean.getImageUrls(), 0);
        // With no URL (an empty list or an empty string) the load is skipped, and the thumbnail
        // keeps whatever it held before, which is nothing after a recycle.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.with(getContext()).load(url)
                    .into(mBinding.ivThumb);
        }
    }
}
