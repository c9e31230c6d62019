package com.smart.app.jijia.xin.todayVideo.ui;

/**
 * 返回键 回调
 */
public interface FragmentBackHandler {

    /**
     * 处理后退事件并返回一个布尔值以指示事件是否由托管片段处理。
     */
    boolean onBackPressed();
}
