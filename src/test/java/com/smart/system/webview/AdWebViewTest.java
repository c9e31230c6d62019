/*
 * Exercises AdWebView's WebPlusClientCallBack under Robolectric's WebView shadow. The shadow loads
 * nothing, so the test pushes each URL into the shadow's history and calls the installed
 * WebChromeClient and WebViewClient itself, in the order a real load would produce. The callback's
 * events are recorded as strings and compared in one assertion. The currentIndex reported when a
 * page finishes follows the page's place in the history: 0 for the first page, 1 for the second.
 */
package com.smart.system.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.smart.system.webview.view.AdWebView;
import com.smart.system.webview.view.IWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A detail page learns from the finished page's place in the back history whether its first page
 * is showing, and gets the load progress and title.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {

    @Test
    public void reportsPageIndexProgressAndTitle() {
        AdWebView webView = new AdWebView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        webView.setWebPlusClientCallBack(new WebPlusClientCallBack() {
            @Override
            public void onPageFinished(String url, int currentIndex, int progress) {
                events.add("finished:" + url + ":" + currentIndex + ":" + progress);
            }

            @Override
            public void onProgressChanged(IWebView webview, int progress) {
                events.add("progress:" + progress);
            }

            @Override
            public void onReceivedTitle(IWebView webview, String title) {
                events.add("title:" + title);
            }
        });
        webView.init(null, "pos/8010000/1", "0", 15);
        // The text zoom passes through to the WebView's settings, which the next line reads back.
        webView.setTextZoom(115);
        assertEquals(115, webView.getSettings().getTextZoom());

        String first = "http://127.0.0.1/a.html";
        String second = "http://127.0.0.1/b.html";
        // the real WebView adds each loaded page to its history; the shadow needs telling
        webView.loadUrl(first);
        // The history push has to come before onPageFinished, because the index reported is read
        // from the history.
        shadowOf(webView).pushEntryToHistory(first);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "A");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, first);
        webView.loadUrl(second);
        shadowOf(webView).pushEntryToHistory(second);
        // No progress call is made for the second page, yet its finish reports 100: the view
        // reports the last progress it received, which is still the 100 from the first page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, second);

        // Traced: the first page's progress and title, its finish at index 0, then the second
        // page's finish at index 1, each with progress 100.
        assertEquals("[progress:100, title:A, finished:" + first + ":0:100, finished:" + second + ":1:100]", events.toString());
    }
}
