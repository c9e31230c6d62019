/*
 * Drives splash and feed ad requests through JJAdManager under Robolectric, and checks what each
 * request ends with. setUp points both base URLs at the StubServer from StubServer.shared(),
 * initialises the app context and the manager without a server config request, and then parses
 * CONFIG so that splash_slot and dead_slot exist. Some tests call the manager directly and pump
 * the main looper. The feed test launches the whole app and waits on an advancing clock until ads
 * appear. Results are read from a listener, from views found by their text, and from the adLog
 * uploads the stub server records.
 */
package com.smart.system.advertisement;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.acceptConsent;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.findText;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idle;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchFromLauncher;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.newsTitles;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.shownTexts;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.startFeedModuleAnew;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.smart.app.jijia.xin.todayVideo.r.SplashAdWrapper;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.NewsCardItemAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigParser;
import ad.network.BaseUrlProvider;
import store.AdConfigStore;
import stubserver.StubServer;

/**
 * Splash and feed requests through JJAdManager, the Pangle adapter and the stand-in SDK; the feed ad
 * in the running feed.
 */
@RunWith(RobolectricTestRunner.class)
public class JJAdManagerTest {

    /**
     * Ad config in the parser's JSON form. splash_slot has one TT source, and its si is the code
     * id that the splash placeholder later shows. dead_slot lists three sources at priorities 0 to
     * 2, and the dead-slot test expects all of them to fail.
     */
    private static final String CONFIG = "{\"data\":["
            + "{\"i\":\"splash_slot\",\"t\":1,\"sourceArr\":["
            + "{\"i\":\"TT\",\"t\":1,\"ai\":\"5001\",\"si\":\"887100001\",\"priority\":1}]},"
            + "{\"i\":\"dead_slot\",\"t\":2,\"sourceArr\":["
            + "{\"i\":\"TT\",\"t\":3,\"ai\":\"5001\",\"si\":\"not-a-code-id\",\"priority\":0},"
            + "{\"i\":\"TT\",\"t\":3,\"ai\":\"5001\",\"si\":\"\",\"priority\":1},"
            + "{\"i\":\"UNKNOWN_PARTNER\",\"t\":3,\"ai\":\"5001\",\"si\":\"1\",\"priority\":2}]}],"
            + "\"conf\":{\"spot\":4000,\"sdkspot\":7000}}";

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        // Both base URL holders are set before the inits below, so whatever those inits request is
        // already aimed at the stub server.
        BaseUrlProvider.setBaseUrl(server.baseUrl());
        AppContextHolder.setBaseUrl(server.baseUrl());
        // as MyApplication does at start
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication(), "test", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setNeedReqServerConfig(false) keeps this init from fetching a config, so the tests work
        // from CONFIG alone; the fetch test calls init again with true.
        JJAdManager.getInstance().init(activity, new AdSdkConfig.Builder()
                .setSmartLibsAppID("app").setSmartLibsChannel("test").setNeedReqServerConfig(false).build());
        AdConfigParser.parseConfig(CONFIG);
        // Runs the main-thread work that the inits posted before any test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adConfigIsFetchedFromTheAdServerAndStored() throws Exception {
        // Empties the static config map filled in setUp, so a later non-null entry can only have
        // come from the server's config.
        AdConfigParser.adConfigsByType.clear();
        JJAdManager.getInstance().init(activity, new AdSdkConfig.Builder()
                .setSmartLibsAppID("app").setSmartLibsChannel("test").setNeedReqServerConfig(true).build());
        // The wait uses real time rather than the Robolectric clock. It sleeps 50 ms between
        // checks for up to 20 s and polls both the parsed map and the store, because the parse
        // completes before the store does.
        long end = System.currentTimeMillis() + 20000;
        // the requester parses first and stores afterwards
        while ((AdConfigParser.getAdConfigsByType().get("splash_main") == null
                || AdConfigStore.getInstance(activity).getConfig() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // If the 20 s run out, these assertions are what fail.
        assertNotNull(AdConfigParser.getAdConfigsByType().get("splash_main"));
        assertNotNull(AdConfigStore.getInstance(activity).getConfig());
    }

    @Test
    public void splashShowsThePlaceholderAndClosesWhenItsCountdownEnds() {
        // The wrapper's loading animation runs forever; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> closed = new ArrayList<>();
        // closed::add records each tag passed to the wrapper's close callback, so the test can
        // check there is exactly one and that it is "launch".
        new SplashAdWrapper().show(activity, root, "launch", "splash_slot", closed::add);
        // 100 ms of clock is enough for the load to finish and the placeholder views to attach to
        // root.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertNotNull(findText(root, "AD"));
        assertNotNull(findText(root, "Splash 887100001"));
        assertTrue(closed.isEmpty());

        // the stand-in splash counts down 5 s, then closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, closed.size());
        assertEquals("launch", closed.get(0));
        // After closing, the placeholder's views are gone from root.
        assertNull(findText(root, "AD"));
    }

    /**
     * Counts the load callbacks and keeps the last lists received. Both overloads add to calls, so
     * calls counts how many requests ended, whichever overload the manager chose.
     */
    private static class FeedListener implements JJAdManager.ADNativeUnifiedListener {
        int calls;
        List<AdBaseData> datas;
        List<AdBaseView> views;

        @Override
        public void loadAdSuccess(List<AdBaseData> datas, List<AdBaseView> views) {
            calls++;
            this.datas = datas;
            this.views = views;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> views) {
            calls++;
            this.views = views;
        }

        @Override
        public void removeView(AdBaseView view) {
        }
    }

    /**
     * From the start: the rec channel's ad rule (positions 1 and 4, slot feed_list) places ads in
     * the running feed; the slot's first source (YLH) fails and the next (Pangle) fills them with
     * its placeholder; a tap goes through the ad click path to the ad server's log.
     */
    @Test
    public void feedAdShowsInTheRunningFeedFromItsNextSourceAndItsTapIsLogged() throws Exception {
        // The order matters: reset the feed module, point at the server, add storage, then launch.
        // pointAt is repeated after consent, so requests made after that step also go to the stub
        // server.
        startFeedModuleAnew();
        pointAt(server);
        addDeviceStorage();
        Activity main = launchFromLauncher();
        idle(300);
        acceptConsent();
        pointAt(server);
        waitForAdvancingClock(() -> main.findViewById(R.id.smart_info_recycler_view) != null);
        RecyclerView list = main.findViewById(R.id.smart_info_recycler_view);
        waitForAdvancingClock(() -> !newsTitles(list).isEmpty());
        // each ad comes after as many news items as the rule's position gives
        List<Integer> newsBeforeAds = new ArrayList<>();
        // Subtracting the ads already seen turns a list index into a count of news items before
        // each ad. For example, with items [news, ad, news, news, news, ad], indexes 1 and 5 give
        // 1-0=1 and 5-1=4, matching the rule's positions 1 and 4.
        List<?> items = ((BaseMultiItemAdapter) list.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NewsCardItemAd) {
                newsBeforeAds.add(i - newsBeforeAds.size());
            }
        }
        assertEquals("[1, 4]", newsBeforeAds.toString());

        // Adapter position 1 holds the first ad. The wait lasts until its holder exists and shows
        // AD, because the slot first falls through its failing source before filling.
        waitForAdvancingClock(() -> list.findViewHolderForAdapterPosition(1) != null
                && shownTexts(list.findViewHolderForAdapterPosition(1).itemView).contains("AD"));
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(shownTexts(card).contains("Ad 887000002 #1"));
        TextView placeholder = findText(card, "AD");
        // A nonzero size shows that the placeholder was laid out, not just added to the card.
        assertTrue(placeholder.getHeight() > 0 && placeholder.getWidth() > 0);

        // a tap on the card around the placeholder
        card.findViewById(R.id.adView).performClick();
        // The click log is uploaded asynchronously, so the test polls the stub server's adLog
        // uploads until it appears.
        waitForAdvancingClock(() -> adLog("ad_click") != null);
        JsonObject click = adLog("ad_click").getAsJsonObject("params");
        assertEquals("feed_list", click.get("adId").getAsString());
        // The TT- prefix shows that the Pangle source, not the first one, filled the ad that was
        // tapped.
        assertTrue(click.get("cp_adType").getAsString().startsWith("TT-"));
        // the app id of the manifest goes with every ad log (each log uploads on its own)
        waitForAdvancingClock(() -> adLog("8020006") != null);
        // This log's params is a JSON array rather than the object used by ad_click, so the app id
        // is read by position.
        assertEquals("smart_libs_appid_placeholder", adLog("8020006").getAsJsonArray("params").get(2).getAsString());
    }

    /**
     * Returns the first adLog upload whose name matches, or null, so the waits above can poll it
     * until the log arrives.
     */
    private JsonObject adLog(String name) {
        for (JsonObject log : server.uploads("adLog")) {
            if (name.equals(log.get("name").getAsString())) {
                return log;
            }
        }
        return null;
    }

    @Test
    public void feedSlotWithNoWorkingSourceEndsWithNoAd() {
        // its sources: an unknown code id, an empty one, an unknown partner
        FeedListener listener = new FeedListener();
        // The width is the only size given. calls going to 1 with both lists still null means the
        // request ended once with no ad.
        JJAdManager.getInstance().getFeedAd(activity, "feed_pos", "dead_slot", listener,
                new AdPosition.Builder().setWidth(360).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.calls);
        assertNull(listener.datas);
        assertNull(listener.views);

        // a slot id the config doesn't know
        JJAdManager.getInstance().getFeedAd(activity, "feed_pos", "unknown_slot", listener,
                new AdPosition.Builder().setWidth(360).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, listener.calls);
        assertNull(listener.datas);
        assertNull(listener.views);
    }
}
