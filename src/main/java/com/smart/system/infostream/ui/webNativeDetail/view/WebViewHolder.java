/*
 * A list view holder whose item view is a SmartInfoCustomWebView, kept so the adapter can reach
 * the web view through getWebView. Binding and window attach and detach add nothing beyond
 * BaseViewHolder.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;

/**
 * 封装 自定义WebView
 */
public class WebViewHolder extends BaseViewHolder<DataHolder<String>> {
    /**
     * Same instance as the item view passed to the base class.
     */
    private SmartInfoCustomWebView mWebView;

    public WebViewHolder(Context context, @NonNull SmartInfoCustomWebView view) {
        super(context, view);
        mWebView = view;
    }

    public SmartInfoCustomWebView getWebView() {
        return mWebView;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        // 页面视图被移走，不释放资源
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onBindViewHolder(DataHolder<String> data, int position) {
        super.onBindViewHolder(data, position);
    }
}
