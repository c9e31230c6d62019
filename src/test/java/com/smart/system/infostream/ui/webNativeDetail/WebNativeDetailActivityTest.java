package com.smart.system.infostream.ui.webNativeDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.data.AppConstants;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.network.BaseUrlProvider;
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
        AppContextHolder.setBaseUrl(server.baseUrl());
        AppConstants.DOMAIN_URL = server.baseUrl();
        BaseUrlProvider.setBaseUrl(server.baseUrl());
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
        waitFor(() -> titles(list).size() >= 2);
        assertTrue(titles(list).contains("城市公园迎来赏花季 市民踏青忙"));
        assertTrue(!titles(list).contains(TITLE));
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
        waitFor(() -> !server.uploads("report").isEmpty());
        JsonObject report = server.uploads("report").get(0);
        assertEquals("n1003", report.get("articleid").getAsString());
        assertEquals("12", report.get("rt").getAsString());
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((com.smart.system.commonlib.widget.BaseMultiItemAdapter) list.getAdapter()).getData()) {
            if (item instanceof InfoStreamNewsBean) {
                titles.add(((InfoStreamNewsBean) item).getTitle());
            }
        }
        return titles;
    }

    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Runs the main looper until the condition holds; requests answer on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
