/*
 * Launches MainActivity under Robolectric against a StubServer, with setUp starting the server,
 * pointing the app's hosts at it, adding device storage and calling newProcessState before each
 * test. Helpers launch the activity with an optional deep link and run the looper, fetch the
 * showing consent dialog, click a dialog button, and poll the tab bar in real time until the tabs
 * are built. The tests cover accepting and declining the first-launch consent, the tabs of the nav
 * config and of an injected config, deep-link tab choice, the error page and its retry, and the
 * splash ad of a later launch.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idle;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.newProcessState;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smart.app.jijia.xin.todayVideo.CrystalBallConfigManager;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;
import com.smart.app.jijia.xin.todayVideo.ui.main.MineFragment;
import com.smart.app.jijia.xin.todayVideo.widget.TabItemView;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.data.BaseConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigParser;
import stubserver.StubServer;

/**
 * The launcher screen against the replacement server: the consent of a first launch, the tabs of
 * the nav config, the deep link's tab, pure mode, the error page with its retry, and the splash ad
 * of a later launch.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The retry test replaces it with a second server; tearDown stops whichever one is current.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        pointAt(server);
        addDeviceStorage();
        newProcessState();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null uri gives a plain launch; any other uri makes it an ACTION_VIEW intent with that
     * data. setup runs the lifecycle to resume, and the idle runs what it posted.
     */
    private static MainActivity launch(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (uri != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fails the test unless the latest dialog exists and is showing.
     */
    private static Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The idle lets work the click posts finish before the caller looks at the screen.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tabs appear only after the nav config arrives, so this polls for up to 10 s of real
     * time; at the deadline it returns whatever is there, possibly nothing, and each child is cast
     * to TabItemView.
     */
    private static List<TabItemView> waitForTabs(MainActivity activity) throws InterruptedException {
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        long end = System.currentTimeMillis() + 10000;
        while (tabs.getChildCount() == 0 && System.currentTimeMillis() < end) {
            idle(50);
        }
        List<TabItemView> views = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            views.add((TabItemView) tabs.getChildAt(i));
        }
        return views;
    }

    private static String name(TabItemView view) {
        return ((TextView) view.findViewById(R.id.tab_name)).getText().toString();
    }

    /**
     * Null when no tab is selected; a second selected tab fails the assertion.
     */
    private static String selectedTab(MainActivity activity) throws InterruptedException {
        String selected = null;
        for (TabItemView view : waitForTabs(activity)) {
            if (view.isSelected()) {
                assertNull("one tab selected", selected);
                selected = name(view);
            }
        }
        return selected;
    }

    /** A first launch whose consent is accepted. */
    private MainActivity launchAndAccept(String uri) {
        MainActivity activity = launch(uri);
        click(consentDialog(), com.smart.system.webview.R.id.positiveTextView);
        // the consent starts the modules, which read their hosts again
        pointAt(server);
        return activity;
    }

    @Test
    public void acceptingTheFirstLaunchConsentShowsTheConfigsTabs() throws Exception {
        MainActivity activity = launch(null);
        consentDialog();
        // Until the consent is answered, the root layout stays invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.root_layout).getVisibility());

        click(consentDialog(), com.smart.system.webview.R.id.positiveTextView);
        List<TabItemView> tabs = waitForTabs(activity);

        List<String> names = new ArrayList<>();
        for (TabItemView tab : tabs) {
            names.add(name(tab));
        }
        // The order follows the server's nav config.
        assertEquals("[推荐, 网页, 本地, 我的]", names.toString());
        assertEquals("推荐", selectedTab(activity));
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // a first launch has no splash: the pager shows at once
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, activity.findViewById(com.smart.system.webview.R.id.errorView).getVisibility());

        // Index 2 is 本地; the pager follows the tapped tab to the same index.
        tabs.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("本地", selectedTab(activity));
    }

    @Test
    public void aTabTheAppHasNoPageForLeavesTheLaterTabsOnTheirOwnPages() throws Exception {
        // a config whose first tab is the pictorial route, for which the app has no page
        CfgGetResponse cfg = JsonUtils.parseJson("{\"cfg\": {\"tabPos\": ["
                + "{\"typeName\": \"画报\", \"typeId\": 5, \"crystalBallId\": [5]},"
                + "{\"typeName\": \"我的\", \"typeId\": 3, \"crystalBallId\": [2]},"
                + "{\"typeName\": \"本地\", \"typeId\": 2, \"crystalBallId\": [4]}]},"
                + "\"crystalBall\": [{\"id\": 5, \"name\": \"画报\", \"deeplink\": \"smartapp://todayvideo/home/pictorial\"},"
                + "{\"id\": 2, \"name\": \"我的\", \"deeplink\": \"smartapp://todayvideo/home/mine\"},"
                + "{\"id\": 4, \"name\": \"本地\", \"deeplink\": \"smartapp://todayvideo/home/local\"}]}", CfgGetResponse.class);
        // The config is written by reflection into the private config field of the singleton
        // before launch, so the tabs are built from these three entries.
        Field config = BaseConfigManager.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(CrystalBallConfigManager.getInstance(), cfg);
        MainActivity activity = launchAndAccept(null);
        List<TabItemView> tabs = waitForTabs(activity);
        assertEquals(3, tabs.size());
        ViewPager pager = activity.findViewById(R.id.vp);
        // Index 1 is 我的; its page must be a MineFragment, so the tab without a page doesn't shift
        // later tabs onto the wrong pages.
        tabs.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的", selectedTab(activity));
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof MineFragment);
    }

    @Test
    public void aDeepLinkSelectsItsTab() throws Exception {
        // The first launch goes through the consent; the from=push query doesn't change which tab
        // is chosen.
        assertEquals("本地", selectedTab(launchAndAccept("smartapp://todayvideo/home/local?from=push")));
        String[][] links = {
                {"smartapp://todayvideo/home/mine", "我的"},
                {"smartapp://todayvideo/home/webview", "网页"},
                {"smartapp://todayvideo/home/info", "推荐"},
        };
        for (String[] link : links) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]), RuntimeEnvironment.getApplication(), MainActivity.class);
            // Consent was already accepted in this test, so these launches have no dialog, and the
            // extra keeps the splash ad out.
            intent.putExtra("showSplashAd", false);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            assertEquals(link[0], link[1], selectedTab(activity));
            ViewPager pager = activity.findViewById(R.id.vp);
            // The pager's current item must be the index of the selected tab.
            assertEquals(link[1], name(waitForTabs(activity).get(pager.getCurrentItem())));
            if (link[0].endsWith("webview")) {
                // the web page tab shows the URL its deep link names
                WebView webView = activity.findViewById(com.smart.system.webview.R.id.webview);
                assertEquals(server.baseUrl() + "page/article/n1001.html", shadowOf(webView).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void decliningOpensThePureMode() {
        MainActivity activity = launch("smartapp://todayvideo/home/mine");
        // Declining brings up a second dialog; its button2 leads to the pure mode.
        click(consentDialog(), com.smart.system.webview.R.id.negativeTextView);
        click(consentDialog(), R.id.button2);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PureInfoActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Neither dialog path builds any tabs.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.tabs)).getChildCount());
    }

    @Test
    public void withoutTheConfigTheErrorPageShowsAndItsRetryLoadsTheTabs() throws Exception {
        // With the server stopped before launch, the config request fails.
        server.stop();
        MainActivity activity = launchAndAccept(null);
        View errorPage = activity.findViewById(com.smart.system.webview.R.id.errorView);
        TextView message = activity.findViewById(R.id.error_page_message);
        String failed = activity.getString(R.string.tv_error_page_load_failed);
        // Polls for up to 10 s until the message reads the load-failed text.
        long end = System.currentTimeMillis() + 10000;
        while (!failed.contentEquals(message.getText()) && System.currentTimeMillis() < end) {
            idle(50);
        }
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals(failed, message.getText().toString());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.tabs)).getChildCount());

        // the server is back (on the same port); a tap on the page retries
        server = StubServer.start();
        errorPage.performClick();
        // The retry loads the same four tabs as a normal launch.
        assertEquals(4, waitForTabs(activity).size());
        assertEquals(View.GONE, errorPage.getVisibility());
    }

    /**
     * Depth-first: true as soon as any TextView in the tree has text starting with the prefix.
     */
    private static boolean hasText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aLaterLaunchShowsTheSplashAdAndThePagerOnceItCloses() throws Exception {
        launchAndAccept(null);
        // the ad config as the ad layer fetches it at start (once per process)
        AdConfigParser.adConfigsByType.clear();
        JJAdManager.getInstance().init(RuntimeEnvironment.getApplication(), new AdSdkConfig.Builder()
                .setSmartLibsChannel("test").setNeedReqServerConfig(true).build());
        long end = System.currentTimeMillis() + 10000;
        while (AdConfigParser.getAdConfigsByType().get(RuntimeEnvironment.getApplication().getString(R.string.splash_ad_pos_id)) == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }

        // The splash's loading animation runs forever; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = launch(null);
        // With frames paused, 100 ms is enough to show the splash without running its animation
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.findViewById(R.id.root_layout);
        ViewPager pager = activity.findViewById(R.id.vp);
        assertTrue(hasText(root, "AD"));
        assertTrue(hasText(root, "Splash 887000001"));
        // The pager stays invisible while the splash is up.
        assertEquals(View.INVISIBLE, pager.getVisibility());

        // the stand-in splash counts down, then closes: onClosed shows the pager
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After 6 s the splash text is gone and the pager is visible.
        assertFalse(hasText(root, "Splash 887000001"));
        assertEquals(View.VISIBLE, pager.getVisibility());
    }
}
