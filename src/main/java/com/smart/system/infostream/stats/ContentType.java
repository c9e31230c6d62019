/*
 * Defines string codes for the kinds of items in the stream: ads use "1", "3" and "6", content
 * "2", novels "7", plus an "entry_xsp" value.
 */
package com.smart.system.infostream.stats;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {

    // 内容
    String TYPE_CONTENT = "2";

    String ENTRY_XSP = "entry_xsp";

    // 广告
    String TYPE_AD = "1";

    // 广告SDK视图
    String TYPE_AD_SDK_VIEW = "3";

    // 广告SDK NativeAd
    String TYPE_AD_SDK_NATIVE_AD = "6";

    // 小说
    String TYPE_NOVEL = "7";
}
