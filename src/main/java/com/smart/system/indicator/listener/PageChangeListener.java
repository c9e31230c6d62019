package com.smart.system.indicator.listener;

/**
 * 页面切换监听
 */
public interface PageChangeListener {

    /**
     * 当滑动状态改变时调用
     */
    void onPageScrollStateChanged(int state);

    /**
     * 当当前页面被滑动时调用
     *
     * @param position             当前页面，及你点击滑动的页面
     * @param positionOffset       当前页面偏移的百分比
     * @param positionOffsetPixels 当前页面偏移的像素位置
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 当新的页面被选中时调用
     *
     * @param position 当前页面
     */
    void onPageSelected(int position);


    /**
     * 页面开始
     */
    void onPageLoadStart();

    /**
     * 页面加载结束
     */
    void onPageLoadEnd();


    /**
     * 页面加载失败
     */
    void onPageLoadFailed();

}
