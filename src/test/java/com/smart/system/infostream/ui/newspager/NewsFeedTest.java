/*
 * Runs the info tab's feed against a fresh StubServer for each test. setUp points the app at that
 * server, runs MyApplication.init2, waits for a non-default feed config, then adds
 * SmartInfoFragment to a plain FragmentActivity. The card and list helpers reach each channel's
 * AbsNewsCardView through the ViewPager's NewsCardPagerAdapter, and from it the channel's
 * RecyclerView. The tests cover the channel tabs and paging, the intent and click event a card tap
 * produces, and the error view with retry when the server is stopped and restarted.
 */
package com.smart.system.infostream.ui.newspager;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.newsTitles;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.ui.main.SmartInfoFragment;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The info tab's news feed as MainActivity shows it: SmartInfoFragment inflates the infostream
 * widget, which loads the channels and the news pages from the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /**
     * Not final: the retry test stops this server and starts a new one, so tearDown stops
     * whichever one is current.
     */
    private StubServer server;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        pointAt(server);
        // what MyApplication does once the user has accepted the privacy policy
        ((MyApplication) RuntimeEnvironment.getApplication()).init2();
        // the page size comes from the feed config
        waitForAdvancingClock(() -> !InfoStreamManager.getConfig().isDefault());

        // A plain FragmentActivity hosts the fragment, so no consent screen or main activity is
        // involved.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SmartInfoFragment.newInstance("home", false))
                .commitNow();
        // Runs the work the fragment posted while it was added.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void feedShowsTheChannelsAndTheChosenChannelsPagesAndLoadsTheNextPageOnScroll() throws Exception {
        ViewGroup tabs = activity.findViewById(R.id.smart_info_channel_tabs);
        waitForAdvancingClock(() -> tabs.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // The four channels, in the order the server sends them.
        assertEquals("[推荐, 视频, 科技, 本地]", names.toString());

        RecyclerView first = list(0);
        waitForAdvancingClock(() -> !newsTitles(first).isEmpty());
        // The first page holds six items, the page size the feed config sets.
        assertEquals(6, newsTitles(first).size());
        assertEquals("城市公园迎来赏花季 市民踏青忙", newsTitles(first).get(0));

        // the chosen channel's first page, as many items as the feed config's page size (6)
        tabs.getChildAt(2).performClick();
        // Index 2 is the 科技 tab tapped above.
        RecyclerView tech = list(2);
        waitForAdvancingClock(() -> !newsTitles(tech).isEmpty());
        assertEquals(6, newsTitles(tech).size());
        assertEquals("国产手机新品发布 续航成最大亮点", newsTitles(tech).get(0));

        // the server holds 7 items of this channel: the scroll brings the 7th as page 2
        tech.smoothScrollToPosition(tech.getAdapter().getItemCount() - 1);
        waitForAdvancingClock(() -> newsTitles(tech).size() > 6);
        // Exactly seven items, so page 2 added the one missing item and no duplicates.
        assertEquals(7, newsTitles(tech).size());
        assertEquals("机器人走进养老院陪伴老人", newsTitles(tech).get(6));
    }

    @Test
    public void tapOnANewsCardStartsItsDetailPage() throws Exception {
        RecyclerView first = list(0);
        waitForAdvancingClock(() -> !newsTitles(first).isEmpty() && first.findViewHolderForAdapterPosition(0) != null);
        // Taps the first card of the 推荐 channel.
        first.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("com.smart.system.infostream.ACTION_NEWS_DETAIL", intent.getAction());
        assertEquals("smartapp://smartinfo/detail", intent.getDataString());
        assertEquals(activity.getPackageName(), intent.getPackage());
        assertEquals("list", intent.getStringExtra("from"));
        InfoStreamNewsBean news = (InfoStreamNewsBean) intent.getSerializableExtra("baseNews");
        assertEquals("n1001", news.getId());
        // The click URL is built from the stub server's base URL, so it changes with the port.
        assertEquals(server.baseUrl() + "page/article/n1001.html", news.getClickUrl());

        // the click is reported to the stats server
        List<JsonObject> clicks = new ArrayList<>();
        // The list is rebuilt on each poll because uploads accumulate; clearing it first keeps an
        // event from being counted twice.
        waitForAdvancingClock(() -> {
            clicks.clear();
            for (JsonObject event : server.uploads("event")) {
                if ("smart_info_click".equals(event.get("event").getAsString())) {
                    clicks.add(event);
                }
            }
            return !clicks.isEmpty();
        });
        // clickCount arrives as the string "1".
        assertEquals("1", clicks.get(0).getAsJsonObject("params").get("clickCount").getAsString());
    }

    @Test
    public void failedListRequestShowsTheErrorViewAndRetryLoadsTheList() throws Exception {
        RecyclerView first = list(0);
        waitForAdvancingClock(() -> !newsTitles(first).isEmpty());
        // The first channel has already loaded, so only requests made after this point fail.
        server.stop();
        ViewGroup tabs = activity.findViewById(R.id.smart_info_channel_tabs);
        // Tab 3 (本地) has not loaded yet, so its first request hits the stopped server.
        tabs.getChildAt(3).performClick();
        AbsNewsCardView card = card(3);
        View retry = card.findViewById(R.id.smart_info_error_retry);
        waitForAdvancingClock(retry::isShown);
        TextView message = card.findViewById(R.id.smart_info_error_text);
        // The message text comes from the smart_info_error_load string resource.
        assertEquals(activity.getString(R.string.smart_info_error_load), message.getText().toString());
        RecyclerView local = list(3);
        assertTrue(newsTitles(local).isEmpty());

        // The new server may listen on another port, so the app is pointed at it again before
        // retry.
        server = StubServer.start();
        pointAt(server);
        retry.performClick();
        waitForAdvancingClock(() -> !newsTitles(local).isEmpty());
        assertEquals("[本市地铁新线路年底试运行]", newsTitles(local).toString());
        // Once the list loads, the retry view is hidden.
        assertFalse(retry.isShown());

        // "not interested" on the only card: it leaves the list, and the load-more row with it
        waitForAdvancingClock(() -> local.findViewHolderForAdapterPosition(0) != null);
        local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comBoxBtnClose).performClick();
        // Robolectric does no layout on its own, so twice over the list is measured, laid out and
        // the clock advanced a second, letting the removal reach the child views.
        for (int i = 0; i < 2; i++) {
            local.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            local.layout(0, 0, 1080, 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(newsTitles(local).isEmpty());
        // No child rows are left, not even the load-more row.
        assertEquals(0, local.getChildCount());
    }

    private AbsNewsCardView card(int position) throws Exception {
        ViewPager pager = activity.findViewById(R.id.smart_info_news_view_pager);
        // A card exists only after the pager has created the page at that position, so the helper
        // waits for both the adapter and the card.
        waitForAdvancingClock(() -> pager.getAdapter() != null && ((NewsCardPagerAdapter) pager.getAdapter()).getCard(position) != null);
        return ((NewsCardPagerAdapter) pager.getAdapter()).getCard(position);
    }

    private RecyclerView list(int position) throws Exception {
        // Every channel's card holds its list under the same id.
        return card(position).findViewById(R.id.smart_info_recycler_view);
    }
}
