package com.smart.system.infostream;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Keeps, for each web detail page, its web view, the URL shown and whether its first page has
 * loaded, and pauses the page's web content when the page leaves for a full-screen video.
 */
public class WebPlusUIHelper {
    private static final String TAG = "WebPlusUIHelper";
    private static final WebPlusUIHelper INSTANCE = new WebPlusUIHelper();

    private static class PageState {
        WeakReference<View> webView;
        String url;
        boolean firstPageLoaded;
    }

    private final WeakHashMap<Activity, PageState> mPages = new WeakHashMap<>();

    public static WebPlusUIHelper getInstance() {
        return INSTANCE;
    }

    private PageState getState(Activity activity) {
        PageState state = mPages.get(activity);
        if (state == null) {
            state = new PageState();
            mPages.put(activity, state);
        }
        return state;
    }

    private static View getWebView(PageState state) {
        return state != null && state.webView != null ? state.webView.get() : null;
    }

    public void handleActivityCreated(Activity activity, View webView) {
        getState(activity).webView = new WeakReference<>(webView);
    }

    public void setFirstPageHasLoaded(Activity activity) {
        getState(activity).firstPageLoaded = true;
    }

    public void handleActivityResumed(Activity activity, String url) {
        PageState state = getState(activity);
        state.url = url;
        DebugLogUtil.d(TAG, "handleActivityResumed url:%s, firstPageLoaded:%s", url, state.firstPageLoaded);
    }

    /**
     * Pauses the web content of the page (its playing media, timers), as the page goes behind a
     * full-screen video.
     */
    public void handleActivityPaused(Activity activity) {
        PageState state = mPages.get(activity);
        View webView = getWebView(state);
        if (webView instanceof WebView) {
            ((WebView) webView).onPause();
        }
    }
}
