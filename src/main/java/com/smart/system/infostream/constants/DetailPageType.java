/*
 * Defines the allowed string names of detail page types and an annotation that restricts String
 * values to them.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the check is done by lint only; at runtime any String passes, so code
 * reading these values must handle unknown ones.
 */
@StringDef({DetailPageType.AdDetail, DetailPageType.WebDetail,
        DetailPageType.WebNativeDetail, DetailPageType.BaiduDetail, DetailPageType.CustomDetail,
        DetailPageType.ImgtxtDetail, DetailPageType.ListPage, DetailPageType.DouYinFeed
})

@Retention(RetentionPolicy.SOURCE)
public @interface DetailPageType {
    String AdDetail = "ad_detail";
    String WebDetail = "web_detail";
    String WebNativeDetail = "web_native_detail";
    String BaiduDetail = "baidu_detail";
    String CustomDetail = "custom_detail";
    String ImgtxtDetail = "imgtxt_detail";
    String ListPage = "list_page";
    String DouYinFeed = "douyin_feed";
}
