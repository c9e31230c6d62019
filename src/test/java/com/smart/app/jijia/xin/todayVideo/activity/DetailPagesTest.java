/*
 * Drives the app's detail pages under Robolectric against a StubServer: setUp starts the server,
 * points the app's hosts at it and launches to the feed, and each test taps a feed card with
 * tapNewsCard and inspects the activity that opens. The web test follows a favourite from the
 * page's button to the favourites list, back to a detail page and out of the list again. The video
 * test checks playback, the related list below the player, the next-video offer and full screen.
 * The font test stores a level, walks the restart chain by hand and checks the next page's text
 * zoom.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchToFeed;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.newsTitles;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.shownTexts;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.tapNewsCard;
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
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.RestartService;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.favorite.SmartInfoFavoriteActivity;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;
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

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The app's detail pages as a tap on a feed card opens them, from the launcher and the consent on:
 * the pages show the news of the replacement server; the favourite button, the video page's
 * player (next video, full screen) and the font size of the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

    /**
     * Title of the feed's first card; a tap on it loads page/article/n1001.html from the server,
     * as the web and font tests both assert.
     */
    private static final String ARTICLE = "城市公园迎来赏花季 市民踏青忙";
    /**
     * Fresh for each test: setUp fills all three, tearDown stops the server.
     */
    private StubServer server;
    private Application app;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before pointAt, so the app's hosts take its base URL, and
        // before launchToFeed, which loads the feed from it.
        server = StubServer.start();
        pointAt(server);
        app = RuntimeEnvironment.getApplication();
        main = launchToFeed(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The cast holds only for pages opened from an article card; the video card opens a
     * CustomDetailActivity instead.
     */
    private SmartInfoDetailActivity article(ActivityController<? extends Activity> page) {
        return (SmartInfoDetailActivity) page.get();
    }

    /**
     * Resolves an intent the way the package manager would, so a test can check which activity
     * class it reaches; a null match fails the test with the intent in the message.
     */
    private Class<?> resolve(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes " + intent, info);
        return Class.forName(info.activityInfo.name);
    }

    @Test
    public void webDetailLoadsTheArticleAndItsFavouriteShowsInTheFavouritesList() throws Exception {
        ActivityController<? extends Activity> page = tapNewsCard(main, 0, ARTICLE);
        // Runs the page's queued work so its load has reached the WebView before its last loaded
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        AdWebView webView = article(page).findViewById(com.smart.system.webview.R.id.ad_web_view);
        assertEquals(server.baseUrl() + "page/article/n1001.html", shadowOf(webView).getLastLoadedUrl());

        View fav = article(page).findViewById(com.smart.system.webview.R.id.fav);
        assertEquals(View.VISIBLE, fav.getVisibility());
        // The button is tapped only once it is clickable, and the test waits for that again after
        // the tap before reading the tip.
        waitForAdvancingClock(fav::isClickable);
        fav.performClick();
        waitForAdvancingClock(fav::isClickable);
        // the tip that a favourite was added leads to the favourites list; its link reads on the tip's colour
        TextView link = article(page).findViewById(com.smart.system.webview.R.id.favorite_list);
        // The tip's colour is the default colour of the GradientDrawable behind the link's parent;
        // the assertion needs the link's text colour to differ from it.
        int tipColour = ((GradientDrawable) ((View) link.getParent()).getBackground()).getColor().getDefaultColor();
        assertTrue(link.isShown() && link.getCurrentTextColor() != tipColour);
        link.performClick();
        // Robolectric only records the started intent, so the list is built by hand from it;
        // listIntent is kept to open the list a second time later.
        Intent listIntent = shadowOf(article(page)).getNextStartedActivity();
        ActivityController<SmartInfoFavoriteActivity> list = Robolectric.buildActivity(SmartInfoFavoriteActivity.class, listIntent).setup();
        waitForAdvancingClock(() -> titles(list.get()).contains(ARTICLE));
        // a tap in the list opens the detail page again
        RecyclerView favorites = list.get().findViewById(com.smart.system.infostream.R.id.recyclerView);
        // The row at position 0 has a view holder only after the list has laid out its data, so
        // the test waits for it.
        waitForAdvancingClock(() -> favorites.findViewHolderForAdapterPosition(0) != null);
        favorites.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent again = shadowOf(list.get()).getNextStartedActivity();
        assertNotNull(again);
        // Both the target class and the URL a page built from the intent loads are checked, so the
        // list reopens the same article.
        assertEquals(SmartInfoDetailActivity.class, resolve(again));
        assertEquals(server.baseUrl() + "page/article/n1001.html", shadowOf(Robolectric.buildActivity(SmartInfoDetailActivity.class, again)
                .setup().get().<AdWebView>findViewById(com.smart.system.webview.R.id.ad_web_view)).getLastLoadedUrl());
        // The first list is destroyed before the favourite is removed; the second list, built from
        // the same intent, reads the store afresh.
        list.pause().stop().destroy();

        // A second tap on the same button removes the favourite again.
        fav.performClick();
        waitForAdvancingClock(fav::isClickable);
        ActivityController<SmartInfoFavoriteActivity> list2 = Robolectric.buildActivity(SmartInfoFavoriteActivity.class, listIntent).setup();
        // the list, read again, no longer holds it
        String empty = app.getString(com.smart.system.infostream.R.string.smart_info_favorite_empty);
        // The empty text comes from the info-stream module's resources; once it shows, the title
        // must be gone from the list.
        waitForAdvancingClock(() -> shownTexts(list2.get().getWindow().getDecorView()).contains(empty));
        assertFalse(titles(list2.get()).contains(ARTICLE));
        page.pause().stop().destroy();
    }

    @Test
    public void videoDetailPlaysAboveTheRelatedVideosThenTheNextOneAndFullScreen() throws Exception {
        String video = server.baseUrl() + "media/clip.mp4";
        // ShadowMediaPlayer plays only data sources it has media info for; this clip lasts 45 000
        // ms and prepares with no delay (0).
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, Uri.parse(video)),
                new ShadowMediaPlayer.MediaInfo(45_000, 0));
        // Card 1 is a video card, so its page is a CustomDetailActivity and not
        // SmartInfoDetailActivity.
        ActivityController<? extends Activity> page = tapNewsCard(main, 1, "航拍：雪后的山村宛如童话世界");
        CustomDetailActivity activity = (CustomDetailActivity) page.get();
        // the module's detail content sits in the app's page, under its bar
        FrameLayout flContainer = activity.findViewById(R.id.fl_container);
        assertEquals(1, flContainer.getChildCount());
        assertTrue(flContainer.getChildAt(0) instanceof SwipeBackLayout);

        // Depth-first search of the window's views for the player.
        BaseVideoView videoView = findVideoView(activity.getWindow().getDecorView());
        assertNotNull(videoView);
        waitForAdvancingClock(() -> videoView.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);

        // related videos of the same channel from feed/2025/relation.do, below the player of 16:9
        RecyclerView related = activity.findViewById(com.smart.system.infostream.R.id.recyclerView);
        waitForAdvancingClock(() -> newsTitles(related).size() >= 2);
        // Only the last two titles are compared, so rows the list puts before them don't change
        // the result.
        assertEquals("[三分钟学会家常红烧肉, 小猫第一次见到雪的反应]", newsTitles(related).subList(newsTitles(related).size() - 2, newsTitles(related).size()).toString());
        // A 16:9 height in integer steps: a list 1080 wide needs a player 1080 * 9 / 16 = 607
        // high.
        assertTrue(videoView.getHeight() > 0 && videoView.getHeight() == related.getWidth() * 9 / 16);
        List<Object> rows = ((BaseMultiItemAdapter) related.getAdapter()).getData();
        // The adapter's rows can hold other items ahead of the related news; the loop skips them
        // to the first InfoStreamNewsBean, and with none it runs past the end and throws.
        int firstRelated = 0;
        while (!(rows.get(firstRelated) instanceof InfoStreamNewsBean)) {
            firstRelated++;
        }
        // The player's bottom edge must sit at or above the top of the first related row.
        assertTrue(top(videoView) + videoView.getHeight() <= top(related.findViewHolderForAdapterPosition(firstRelated).itemView));

        // at its end the player offers the next related video, which a tap plays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        TextView next = activity.findViewById(com.smart.system.infostream.R.id.btnNext);
        assertTrue(next.isShown() && next.getWidth() > 0 && next.getText().length() > 0);
        assertEquals("三分钟学会家常红烧肉", activity.<TextView>findViewById(com.smart.system.infostream.R.id.tvNextVTitle).getText().toString());
        next.performClick();
        waitForAdvancingClock(() -> videoView.getCurrentPlayState() == BaseVideoView.STATE_PLAYING);
        // The data source's tag carries the news bean; v2002 is the id behind the offered next
        // title.
        assertEquals("v2002", ((InfoStreamNewsBean) videoView.getDataSource().getTag()).getId());

        // full screen: the page's button moves the player into the layer over the page, back brings it back
        View layer = activity.findViewById(com.smart.system.infostream.R.id.portraitPlayerView);
        activity.<DetailPageButtonGroup>findViewById(com.smart.system.infostream.R.id.buttonGroup).getBtnFullScreen().performClick();
        waitForAdvancingClock(() -> videoView.getHeight() == layer.getHeight() && videoView.getWidth() == layer.getWidth());
        // In full screen the player fills the layer, which is taller than the list is wide, and
        // shares its top.
        assertTrue(layer.getHeight() > related.getWidth() && top(videoView) == top(layer));
        // Back leaves full screen rather than the page: the player returns to 16:9 and keeps
        // playing.
        activity.onBackPressed();
        waitForAdvancingClock(() -> videoView.getHeight() == related.getWidth() * 9 / 16);
        assertEquals(BaseVideoView.STATE_PLAYING, videoView.getCurrentPlayState());
        page.pause().stop().destroy();
    }

    @Test
    public void aNewFontLevelIsStoredRestartsTheAppAndSizesTheNextPage() throws Exception {
        ActivityController<? extends Activity> page = tapNewsCard(main, 0, ARTICLE);
        AdWebView webView = article(page).findViewById(com.smart.system.webview.R.id.ad_web_view);
        // A page opened before any level is chosen shows the standard zoom of 100.
        assertEquals(100, webView.getSettings().getTextZoom());

        chooseFontLevel(article(page), 3);
        // the page previews the chosen size; confirming the restart stores the level
        assertEquals(140, webView.getSettings().getTextZoom());
        // Choosing a level brings up a dialog with the restart notice; its positive button
        // confirms the restart.
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("字号调整后需要重启今日视频才能生效"));
        ShadowDialog.getLatestDialog().findViewById(com.smart.system.webview.R.id.positiveTextView).performClick();
        // The level is stored under font_scale_level; the default of -1 would show that nothing
        // was stored.
        assertEquals(3, PreferenceUtils.getPreferences(app).getInt("font_scale_level", -1));

        // the app restarts: the restart service ends the process and opens the app again
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(RestartService.class.getName(), restart.getComponent().getClassName());
        assertEquals(android.os.Process.myPid(), restart.getIntExtra("pid", -1));
        // create, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(RestartService.class, restart).create().startCommand(0, 1);
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(RestartActivity.class.getName(), reopen.getComponent().getClassName());
        Robolectric.buildActivity(RestartActivity.class, reopen).setup();
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        page.pause().stop().destroy();

        // No process ends under Robolectric, so the main activity from setUp opens the next page,
        // which reads the stored level 3 and shows 140.
        ActivityController<? extends Activity> next = tapNewsCard(main, 0, ARTICLE);
        AdWebView nextWebView = article(next).findViewById(com.smart.system.webview.R.id.ad_web_view);
        assertEquals(140, nextWebView.getSettings().getTextZoom());

        // back to the standard size
        chooseFontLevel(article(next), 1);
        ShadowDialog.getLatestDialog().findViewById(com.smart.system.webview.R.id.positiveTextView).performClick();
        assertEquals(1, PreferenceUtils.getPreferences(app).getInt("font_scale_level", -1));
        next.pause().stop().destroy();
    }

    /** Opens the page's font size dialog, picks the level and confirms it with "确定". */
    private static void chooseFontLevel(SmartInfoDetailActivity page, int level) {
        page.findViewById(R.id.action_font_scale).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DraggableRadioGroup radioGroup = dialog.findViewById(com.smart.system.infostream.R.id.radioGroup);
        // Aims at the middle of the level's cell: width 1000 with 5 children and level 3 gives 3.5
        // * 200 = 700; Math.max keeps the width at least 1 before layout.
        float x = (level + 0.5f) * Math.max(1, radioGroup.getWidth()) / radioGroup.getChildCount();
        radioGroup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        dialog.findViewById(com.smart.system.webview.R.id.negativeTextView).performClick();
        // Runs the dialog's posted work so the zoom and the next dialog exist before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child order; returns the first player found, or null when the tree has none.
     */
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

    /**
     * The y of the view's top in its window, so tops of views in one window can be compared.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Titles of the favourites list's rows, read from its RecyclerView.
     */
    private static List<String> titles(Activity favorites) {
        return newsTitles(favorites.findViewById(com.smart.system.infostream.R.id.recyclerView));
    }
}
