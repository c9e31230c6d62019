/*
 * Footer row that shows loading progress for paging lists: a centered horizontal layout holding a
 * progress view and a text view. Start shows both with the loading text. End hides the progress
 * view and either shows the end text, optionally fading it out, or hides the text when it is
 * empty.
 */
package com.smart.system.commonlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.R;
import com.smart.system.commonlib.databinding.CommonlibLoadMoreBinding;
import com.smart.system.commonlib.util.LogUtils;

/**
 * 加载更多loading视图封装类
 */
public class LoadMoreView extends LinearLayout implements LoadMoreCallback {

    private CommonlibLoadMoreBinding binding;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.commonlib_loadMore_height));
        // Inflates the generated binding into this view, after the height and gravity are set.
        binding = CommonlibLoadMoreBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void onLoadingMoreEnd(String endTxt) {
        // A plain end never fades out; the text stays until the next call.
        onLoadingMoreEndWithAutoDismiss(endTxt, false);
    }

    @Override
    public void onLoadingMoreEndWithAutoDismiss(String endTxt, boolean autoDismiss) {
        LogUtils.logFormat("LoadMoreView", "loadingMoreEnd %s, autoDismiss:%s", endTxt, autoDismiss);
        binding.progressView.setVisibility(GONE);
        // Null or empty end text hides the text view.
        if (!TextUtils.isEmpty(endTxt)) {
            binding.textView.setVisibility(VISIBLE);
            // Cancels any fade left from an earlier call and restores alpha, so old animation
            // state cannot dim or hide the new text.
            binding.textView.animate().cancel();
            binding.textView.setAlpha(1);
            binding.textView.setText(endTxt);
            if (autoDismiss) {
                // Example timeline: the text shows for 2000 ms, fades over 200 ms, then becomes
                // GONE. Alpha stays 0 until the next call resets it.
                binding.textView.animate().alpha(0f)
                        .setDuration(200)
                        .setStartDelay(2000)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                binding.textView.setVisibility(GONE);
                            }
                        }).start();
            }
        } else {
            binding.textView.setVisibility(GONE);
        }
    }

    @Override
    public void onLoadingMoreStart(String loadingDesc) {
        LogUtils.logFormat("LoadMoreView", "loadingMoreStart %s", loadingDesc);
        binding.progressView.setVisibility(VISIBLE);
        // Cancels a pending fade before showing the loading text, so an earlier auto-dismiss
        // cannot hide it.
        binding.textView.animate().cancel();
        binding.textView.setVisibility(VISIBLE);
        binding.textView.setText(loadingDesc);
        binding.textView.setAlpha(1);
    }

    public void setTextColor(int textColor) {
        binding.textView.setTextColor(textColor);
    }
}
