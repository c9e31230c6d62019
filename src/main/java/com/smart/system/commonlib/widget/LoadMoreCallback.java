package com.smart.system.commonlib.widget;

/**
 * 加载更多调用的一些回调接口的基础封装
 */
public interface LoadMoreCallback {
    /**
     * 加载结束的回调接口
     */
    void onLoadingMoreEnd(String endTxt);

    /**
     * 加载结束的回调接口，并根据传入的状态中控制是否需要隐藏处理
     */
    void onLoadingMoreEndWithAutoDismiss(String endTxt, boolean autoDismiss);

    /**
     * 开始加载的回调接口
     */
    void onLoadingMoreStart(String loadingDesc);
}
