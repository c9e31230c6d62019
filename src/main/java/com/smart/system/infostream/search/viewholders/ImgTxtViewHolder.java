/*
 * Binds one search result to an image-and-text row: the title and brief as styled text, an
 * optional author and time strip, and an optional thumbnail taken from the first image URL. A
 * click anywhere on the row goes through OnCustomClickListener, and the row sends an "exposure"
 * custom event whenever it becomes visible to the user. Recycling cancels and clears the
 * thumbnail, so a reused row never shows the previous item's picture.
 */
package com.smart.system.infostream.search.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.databinding.SmartInfoSearchResultImgTxtBinding;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolderStrictVisibleAble;

public class ImgTxtViewHolder extends BaseViewHolderStrictVisibleAble<SearchResultItemBean> {

    private SmartInfoSearchResultImgTxtBinding mBinding;

    public ImgTxtViewHolder(Context context, @NonNull SmartInfoSearchResultImgTxtBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
        // The listener is set once here rather than on each bind, so it stays valid for every item
        // this holder is bound to later.
        mBinding.getRoot().setOnClickListener(new OnCustomClickListener(this));
    }

    @Override
    protected void onUserVisibleChanged(boolean visible) {
        super.onUserVisibleChanged(visible);
        if (visible) {
            // Only the change to visible is reported; becoming hidden sends nothing.
            notifyCustomEvent("exposure", null);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mBinding.ivThumb.setImageDrawable(null);
        // Clearing through Glide also cancels any load still running for this view, which could
        // otherwise finish after a rebind and show the old image.
        GlideUtils.with(getContext()).clear(mBinding.ivThumb);
    }

    @Override
    public void onBindViewHolder(SearchResultItemBean bean, int position) {
        super.onBindViewHolder(bean, position);
        LogUtils.logFormat(TAG, "onBindViewHolder %s", bean);
        mBinding.tvTitle.setText(bean.getSpannableTitle());
        mBinding.tvBrief.setText(bean.getSpannableBrief());

        // The strip is hidden only when both fields are missing; if just one is present, both text
        // views are still filled and the strip is shown.
        if (TextUtils.isEmpty(bean.getAuthor()) && bean.getPublishTime() <= 0) {
            mBinding.combox.setVisibility(View.GONE);
        } else {
            mBinding.comBoxAuthor.setText(bean.getAuthor());
            mBinding.comBoxPublishTime.setText(FeedParseHelper.getTransformedDateString(bean.getPublishTime()));
            mBinding.combox.setVisibility(View.VISIBLE);
        }

        // A null or empty first URL hides the whole thumbnail container, and no image load is
        // started.
        String img = CommonUtils2.getOrNull(bean.getImages(), 0);
        if (TextUtils.isEmpty(img)) {
            mBinding.thumbCntr.setVisibility(View.GONE);
        } else {
            mBinding.thumbCntr.setVisibility(View.VISIBLE);
            // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory at the
            // cost of transparency.
            GlideUtils.with(mContext).load(img).apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)).into(mBinding.ivThumb);
        }
    }
}
