package com.smart.system.infostream.ui.webNativeDetail;

import android.app.Activity;
import android.widget.FrameLayout;

import com.smart.system.infostream.ui.webDetail.WebDetailVoiceHelper;
import com.smart.system.infostream.ui.webNativeDetail.view.SmartInfoCustomWebView;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

/**
 * Read-aloud of the web-native article page: the web detail page's helper, on the web view of the
 * page's article row.
 */
public class WebNativeVoiceHelper extends WebDetailVoiceHelper {

    public WebNativeVoiceHelper(Activity activity, FrameLayout contentView, SmartInfoCustomWebView webView,
                                VoiceBtnView voiceBtnView, String url) {
        super(webView.getWebView(), voiceBtnView, url);
    }
}
