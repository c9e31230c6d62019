package com.smart.system.infostream.ui.webNativeDetail;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchToFeed;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.newsTitles;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.shownTexts;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.tapNewsCard;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.webNativeDetail.view.SmartInfoCustomWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubServer;

/**
 * The web-native detail page as a tap on an in-house news card of the feed opens it, from the
 * launcher and the consent on: the article in the page's web view under the page's bar, the
 * related news of the replacement server below it with the ad its keys ask for, the image viewer
 * the page's image-click bridge opens, and the stay time reported when the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebNativeDetailActivityTest {

    private static final String TITLE = "冬季养生小贴士：多喝温水早睡早起";
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensFromACardTapShowsTheArticleAndRelatedNewsAndReportsTheStayTime() throws Exception {
        ActivityController<? extends Activity> page = tapNewsCard(launchToFeed(server), 0, TITLE);
        WebNativeDetailActivity activity = (WebNativeDetailActivity) page.get();
        SmartInfoCustomWebView webView = activity.getSmartInfoCustomWebView();
        assertEquals(server.baseUrl() + "page/article/n1003.html", shadowOf(webView.getWebView()).getLastLoadedUrl());

        // related news of the same channel (feed/2025/relation.do), without the article itself;
        // the ad key of an item asks for the ad the page's link names after it
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitForAdvancingClock(() -> newsTitles(list).size() >= 2);
        assertTrue(newsTitles(list).contains("城市公园迎来赏花季 市民踏青忙"));
        assertTrue(!newsTitles(list).contains(TITLE));
        List<Object> rows = ((BaseMultiItemAdapter) list.getAdapter()).getData();
        int park = 0;
        while (!(rows.get(park) instanceof InfoStreamNewsBean) || !"n1001".equals(((InfoStreamNewsBean) rows.get(park)).getId())) {
            park++;
        }
        assertEquals("feed_list", ((NewsCardItemAd) rows.get(park + 1)).getAdId());
        // the article heads the list, which starts under the page's bar
        assertTrue(webView.getParent() == list && list.getChildAdapterPosition(webView) == 0);
        View back = activity.findViewById(R.id.btnBack);
        int[] bar = new int[2];
        int[] content = new int[2];
        back.getLocationInWindow(bar);
        list.getLocationInWindow(content);
        assertTrue(back.getHeight() > 0 && bar[1] + back.getHeight() <= content[1]);

        // a tap on an image of the page goes through the page's JavaScript bridge to the viewer
        Object bridge = shadowOf(webView.getWebView()).getJavascriptInterface("imagelistner");
        Method openImageUrl = bridge.getClass().getMethod("openImageUrl", String.class, String[].class);
        openImageUrl.invoke(bridge, server.baseUrl() + "media/news_blue.png",
                new String[]{server.baseUrl() + "media/news_green.png", server.baseUrl() + "media/news_blue.png"});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTexts(activity.getWindow().getDecorView()).contains("2/2"));

        page.pause().stop().destroy();
        waitForAdvancingClock(() -> !server.uploads("report").isEmpty());
        JsonObject report = server.uploads("report").get(0);
        assertEquals("n1003", report.get("articleid").getAsString());
        assertEquals("12", report.get("rt").getAsString());
    }
}
