package com.smart.app.jijia.xin.todayVideo.activity;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.newsTitles;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.shownTexts;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.RestartService;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.favorite.SmartInfoFavoriteActivity;
import com.smart.system.infostream.ui.widget.DraggableRadioGroup;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.webview.view.AdWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import stubserver.StubServer;

/**
 * The app's detail pages as a news tap opens them (InfoNewsUtils.handleNewsClick): the action the
 * code fires reaches the app's page, which shows the news from the replacement server; the
 * favourite button and the font size of the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

    private StubServer server;
    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        pointAt(server);
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).init2();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A news item of the feed, as the list answer carries it. */
    private InfoStreamNewsBean news(String json) {
        InfoNewsApiBean apiBean = JsonUtils.fromJson(json, InfoNewsApiBean.class);
        ChannelBean channel = new ChannelBean();
        channel.setId("rec");
        channel.setPositionId("home");
        return InfoNewsUtils.newInfoStreamNewsBean(apiBean, channel, false);
    }

    /** Taps the news the way a card does and returns the intent that went out. */
    private Intent tap(InfoStreamNewsBean bean, String expectedPage) {
        assertEquals(expectedPage, InfoNewsUtils.handleNewsClick(host, null, bean, null, null, null, null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private Class<?> resolve(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes " + intent, info);
        return Class.forName(info.activityInfo.name);
    }

    private InfoStreamNewsBean article() {
        return news("{\"i\":\"n1003\",\"t\":\"冬季养生小贴士：多喝温水早睡早起\",\"d\":1,\"cu\":\""
                + server.baseUrl() + "page/article/n1003.html\"}");
    }

    @Test
    public void webDetailLoadsTheArticleAndItsFavouriteShowsInTheFavouritesList() throws Exception {
        Intent intent = tap(article(), "web_detail");
        assertEquals(SmartInfoDetailActivity.class, resolve(intent));

        ActivityController<SmartInfoDetailActivity> page = Robolectric.buildActivity(SmartInfoDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AdWebView webView = page.get().findViewById(com.smart.system.webview.R.id.ad_web_view);
        assertEquals(server.baseUrl() + "page/article/n1003.html", shadowOf(webView).getLastLoadedUrl());

        View fav = page.get().findViewById(com.smart.system.webview.R.id.fav);
        assertEquals(View.VISIBLE, fav.getVisibility());
        waitForAdvancingClock(fav::isClickable);
        fav.performClick();
        waitForAdvancingClock(fav::isClickable);
        // the tip that a favourite was added leads to the favourites list
        page.get().findViewById(com.smart.system.webview.R.id.favorite_list).performClick();
        Intent listIntent = shadowOf(page.get()).getNextStartedActivity();
        ActivityController<SmartInfoFavoriteActivity> list = Robolectric.buildActivity(SmartInfoFavoriteActivity.class, listIntent).setup();
        waitForAdvancingClock(() -> titles(list.get()).contains("冬季养生小贴士：多喝温水早睡早起"));
        // a tap in the list opens the detail page again
        RecyclerView favorites = list.get().findViewById(com.smart.system.infostream.R.id.recyclerView);
        waitForAdvancingClock(() -> favorites.findViewHolderForAdapterPosition(0) != null);
        favorites.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent again = shadowOf(list.get()).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(SmartInfoDetailActivity.class, resolve(again));
        assertEquals(server.baseUrl() + "page/article/n1003.html", shadowOf(Robolectric.buildActivity(SmartInfoDetailActivity.class, again)
                .setup().get().<AdWebView>findViewById(com.smart.system.webview.R.id.ad_web_view)).getLastLoadedUrl());
        list.pause().stop().destroy();

        fav.performClick();
        waitForAdvancingClock(fav::isClickable);
        ActivityController<SmartInfoFavoriteActivity> list2 = Robolectric.buildActivity(SmartInfoFavoriteActivity.class, listIntent).setup();
        // the list, read again, no longer holds it
        String empty = app.getString(com.smart.system.infostream.R.string.smart_info_favorite_empty);
        waitForAdvancingClock(() -> shownTexts(list2.get().getWindow().getDecorView()).contains(empty));
        assertFalse(titles(list2.get()).contains("冬季养生小贴士：多喝温水早睡早起"));
        page.pause().stop().destroy();
    }

    @Test
    public void videoDetailPlaysTheVideoAndListsTheRelatedVideos() throws Exception {
        String video = server.baseUrl() + "media/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, Uri.parse(video)),
                new ShadowMediaPlayer.MediaInfo(45_000, 0));
        String customIntent = "smartapp://smartinfo/customdetail?video_id=v2001&v_title=" + Uri.encode("航拍：雪后的山村宛如童话世界")
                + "&v_play_url=" + Uri.encode(video) + "&size=10";
        Intent intent = tap(news("{\"i\":\"v2001\",\"t\":\"航拍：雪后的山村宛如童话世界\",\"d\":9,\"type\":1,\"v\":\"" + video
                + "\",\"it\":\"" + customIntent + "\"}"), "custom_detail");
        assertEquals(CustomDetailActivity.class, resolve(intent));

        ActivityController<CustomDetailActivity> page = Robolectric.buildActivity(CustomDetailActivity.class, intent).setup();
        CustomDetailActivity activity = page.get();
        // the module's detail content sits in the app's page, under its bar
        FrameLayout flContainer = activity.findViewById(R.id.fl_container);
        assertEquals(1, flContainer.getChildCount());
        assertTrue(flContainer.getChildAt(0) instanceof SwipeBackLayout);

        BaseVideoView videoView = findVideoView(activity.getWindow().getDecorView());
        assertNotNull(videoView);
        waitForAdvancingClock(() -> videoView.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);

        // related videos of the same channel from feed/2025/relation.do
        RecyclerView related = activity.findViewById(com.smart.system.infostream.R.id.recyclerView);
        waitForAdvancingClock(() -> newsTitles(related).size() >= 2);
        assertEquals("[三分钟学会家常红烧肉, 小猫第一次见到雪的反应]", newsTitles(related).subList(newsTitles(related).size() - 2, newsTitles(related).size()).toString());
        page.pause().stop().destroy();
    }

    @Test
    public void aNewFontLevelIsStoredRestartsTheAppAndSizesTheNextPage() throws Exception {
        Intent intent = tap(article(), "web_detail");
        ActivityController<SmartInfoDetailActivity> page = Robolectric.buildActivity(SmartInfoDetailActivity.class, intent).setup();
        AdWebView webView = page.get().findViewById(com.smart.system.webview.R.id.ad_web_view);
        assertEquals(100, webView.getSettings().getTextZoom());

        chooseFontLevel(page.get(), 3);
        // the page previews the chosen size; confirming the restart stores the level
        assertEquals(140, webView.getSettings().getTextZoom());
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("字号调整后需要重启今日视频才能生效"));
        ShadowDialog.getLatestDialog().findViewById(com.smart.system.webview.R.id.positiveTextView).performClick();
        assertEquals(3, PreferenceUtils.getPreferences(app).getInt("font_scale_level", -1));

        // the app restarts: the restart service ends the process and opens the app again
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(RestartService.class.getName(), restart.getComponent().getClassName());
        assertEquals(android.os.Process.myPid(), restart.getIntExtra("pid", -1));
        Robolectric.buildService(RestartService.class, restart).create().startCommand(0, 1);
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(RestartActivity.class.getName(), reopen.getComponent().getClassName());
        Robolectric.buildActivity(RestartActivity.class, reopen).setup();
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        page.pause().stop().destroy();

        ActivityController<SmartInfoDetailActivity> next = Robolectric.buildActivity(SmartInfoDetailActivity.class, tap(article(), "web_detail")).setup();
        AdWebView nextWebView = next.get().findViewById(com.smart.system.webview.R.id.ad_web_view);
        assertEquals(140, nextWebView.getSettings().getTextZoom());

        // back to the standard size
        chooseFontLevel(next.get(), 1);
        ShadowDialog.getLatestDialog().findViewById(com.smart.system.webview.R.id.positiveTextView).performClick();
        assertEquals(1, PreferenceUtils.getPreferences(app).getInt("font_scale_level", -1));
        next.pause().stop().destroy();
    }

    /** Opens the page's font size dialog, picks the level and confirms it with "确定". */
    private static void chooseFontLevel(SmartInfoDetailActivity page, int level) {
        page.findViewById(R.id.action_font_scale).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DraggableRadioGroup radioGroup = dialog.findViewById(com.smart.system.infostream.R.id.radioGroup);
        float x = (level + 0.5f) * Math.max(1, radioGroup.getWidth()) / radioGroup.getChildCount();
        radioGroup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        dialog.findViewById(com.smart.system.webview.R.id.negativeTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseVideoView findVideoView(View view) {
        if (view instanceof BaseVideoView) {
            return (BaseVideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BaseVideoView found = findVideoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> titles(Activity favorites) {
        return newsTitles(favorites.findViewById(com.smart.system.infostream.R.id.recyclerView));
    }
}
