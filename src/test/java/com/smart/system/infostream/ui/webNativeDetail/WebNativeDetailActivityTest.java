package com.smart.system.infostream.ui.webNativeDetail;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.newsTitles;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.shownTexts;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.webNativeDetail.view.SmartInfoCustomWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import stubserver.StubServer;

/**
 * The web-native detail page as a tap on an in-house news card opens it: the article in the page's
 * web view, the related news of the replacement server below it, the image viewer the page's
 * image-click bridge opens, and the stay time reported when the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebNativeDetailActivityTest {

    private static final String TITLE = "冬季养生小贴士：多喝温水早睡早起";
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        pointAt(server);
        ((MyApplication) RuntimeEnvironment.getApplication()).init2();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensFromACardTapShowsTheArticleAndRelatedNewsAndReportsTheStayTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String articleUrl = server.baseUrl() + "page/article/n1003.html";
        InfoNewsApiBean apiBean = JsonUtils.fromJson("{\"i\":\"n1003\",\"t\":\"" + TITLE + "\",\"d\":1,\"cu\":\"" + articleUrl
                + "\",\"it\":\"smartapp://smartinfo/webnativedetail?imageViewerAdId=\"}", InfoNewsApiBean.class);
        ChannelBean channel = new ChannelBean();
        channel.setId("rec");
        channel.setPositionId("home");
        InfoStreamNewsBean bean = InfoNewsUtils.newInfoStreamNewsBean(apiBean, channel, false);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals("web_native_detail", InfoNewsUtils.handleNewsClick(host, null, bean, null, null, null, null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(info);
        assertEquals(WebNativeDetailActivity.class.getName(), info.activityInfo.name);

        ActivityController<WebNativeDetailActivity> page = Robolectric.buildActivity(WebNativeDetailActivity.class, intent).setup();
        SmartInfoCustomWebView webView = page.get().getSmartInfoCustomWebView();
        assertEquals(articleUrl, shadowOf(webView.getWebView()).getLastLoadedUrl());

        // related news of the same channel (feed/2025/relation.do), without the article itself
        RecyclerView list = page.get().findViewById(R.id.recyclerView);
        waitForAdvancingClock(() -> newsTitles(list).size() >= 2);
        assertTrue(newsTitles(list).contains("城市公园迎来赏花季 市民踏青忙"));
        assertTrue(!newsTitles(list).contains(TITLE));
        // the article heads the list
        assertTrue(webView.getParent() == list && list.getChildAdapterPosition(webView) == 0);

        // a tap on an image of the page goes through the page's JavaScript bridge to the viewer
        Object bridge = shadowOf(webView.getWebView()).getJavascriptInterface("imagelistner");
        Method openImageUrl = bridge.getClass().getMethod("openImageUrl", String.class, String[].class);
        openImageUrl.invoke(bridge, server.baseUrl() + "media/news_blue.png",
                new String[]{server.baseUrl() + "media/news_green.png", server.baseUrl() + "media/news_blue.png"});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTexts(page.get().getWindow().getDecorView()).contains("2/2"));

        page.pause().stop().destroy();
        waitForAdvancingClock(() -> !server.uploads("report").isEmpty());
        JsonObject report = server.uploads("report").get(0);
        assertEquals("n1003", report.get("articleid").getAsString());
        assertEquals("12", report.get("rt").getAsString());
    }
}
