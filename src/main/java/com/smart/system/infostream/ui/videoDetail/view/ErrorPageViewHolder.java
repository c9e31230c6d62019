package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoVideoDetailVhErrorPageBinding;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

/**
 * List row of a detail page that shows the loading or error state of its related list.
 */
public class ErrorPageViewHolder extends BaseViewHolder<Object> {
    private final SmartInfoVideoDetailVhErrorPageBinding mBinding;

    public ErrorPageViewHolder(Context context, @NonNull SmartInfoVideoDetailVhErrorPageBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
    }

    public NewsCardPagerErrorView getErrorView() {
        return mBinding.errorView;
    }
}
