package com.smart.system.weather.ui;

import com.smart.system.infostream.ui.detail.DetailPageListNativeAdRender;

/**
 * 天气页列表里的自渲染广告，与详情页列表广告同样绘制
 */
public class AdActionHandler extends DetailPageListNativeAdRender {
}
