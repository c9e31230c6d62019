/*
 * Tests the floating balls that FloatBallsUiHelper manages. The first test runs the whole app:
 * after launch and consent the ball container appears in the main root, is visible on pager page 0
 * and INVISIBLE on other pages, and a tap on the weather ball starts HomeWeatherActivity, whose
 * interstitial dialog is checked and closed. The second test attaches the helper to a plain
 * Activity, gives it a fixed list of four balls, and drives the choice of the single visible main
 * ball through package-manager changes, a remembered tap and ACTION_TIME_TICK broadcasts. Both
 * reset singleton fields by reflection to act as a fresh process.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.findText;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idle;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchAndAcceptConsent;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.shownTexts;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.startFeedModuleAnew;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitFor;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.TimeChangedManager;
import com.smart.app.jijia.xin.todayVideo.activity.MainActivity;
import com.smart.system.weather.activity.HomeWeatherActivity;
import com.smart.system.weather.d.ConfigManager;
import com.smart.system.weather.d.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * 悬浮球：首页第一页按配置显示、天气球打开天气页；按有效性与上次点击挑选主球，分钟变更时重挑
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallsTest {

    /**
     * A new server per test, for the app's config and the weather it shows.
     */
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

    /**
     * The first direct child of that type; null until the helper has added one, and again after it
     * detached.
     */
    private static BallsViewContainer container(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BallsViewContainer) {
                return (BallsViewContainer) parent.getChildAt(i);
            }
        }
        return null;
    }

    /** The ball views of the container, in the order of the balls. */
    private static List<BaseBallView> balls(BallsViewContainer container) {
        // Only direct children of type BaseBallView count, in child order; other children are
        // skipped.
        List<BaseBallView> views = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof BaseBallView) {
                views.add((BaseBallView) container.getChildAt(i));
            }
        }
        return views;
    }

    /** Waits for every weather ball to show the icon of the weather that the server gave. */
    private static void awaitWeatherIcons(BallsViewContainer container) throws InterruptedException {
        waitFor(() -> {
            for (BaseBallView view : balls(container)) {
                // Only weather balls are checked: their icon ImageView gets a drawable once the
                // server's weather loaded; with no weather ball the wait passes at once.
                if (view instanceof WeatherBallView && ((ImageView) view.findViewById(R.id.tv_icon)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * The main ball is the one VISIBLE view; a second visible view fails the assertion, and none
     * gives null.
     */
    private static BaseBallView mainBall(BallsViewContainer container) {
        BaseBallView main = null;
        for (BaseBallView view : balls(container)) {
            if (view.getVisibility() == View.VISIBLE) {
                assertEquals("one ball shown", null, main);
                main = view;
            }
        }
        return main;
    }

    /** 首页第一页显示配置里的天气球，翻到别的页隐藏；点天气球打开天气页，页上弹出到期的插屏广告并可关闭 */
    @Test
    public void theConfigsWeatherBallShowsOnTheFirstPageAndOpensTheWeatherScreen() throws Exception {
        addDeviceStorage();
        // As in a new process: no page has hidden the balls yet.
        Field hideReasons = FloatBallsUiHelper.class.getDeclaredField("hideReasons");
        // The map keeps hides by reason; clearing it drops those left by other tests, and the next
        // line then marks the page as selected, as page 0 would.
        hideReasons.setAccessible(true);
        ((java.util.Map<?, ?>) hideReasons.get(FloatBallsUiHelper.getInstance())).clear();
        FloatBallsUiHelper.getInstance().setVisibleByReason("onPageSelected", true);
        startFeedModuleAnew();
        MainActivity activity = launchAndAcceptConsent(server).get();
        ViewGroup root = activity.findViewById(R.id.root_layout);
        // Waits until the container exists and one ball in it is visible.
        waitFor(() -> container(root) != null && mainBall(container(root)) != null);

        BallsViewContainer container = container(root);
        assertEquals(View.VISIBLE, container.getVisibility());
        BaseBallView ball = mainBall(container);
        assertTrue(ball instanceof WeatherBallView);
        // The id comes from the config the server returned.
        assertEquals("weather", ball.getBallBean().getId());
        awaitWeatherIcons(container);

        ViewPager pager = activity.findViewById(R.id.vp);
        // On page 1 the container turns INVISIBLE, which keeps its layout space; back on page 0 it
        // shows again. Each idle lets the page-change callbacks run.
        pager.setCurrentItem(1);
        idle(100);
        assertEquals(View.INVISIBLE, container.getVisibility());
        pager.setCurrentItem(0);
        idle(100);
        assertEquals(View.VISIBLE, container.getVisibility());

        // the weather config that the start fetches names the interstitial the weather screen shows
        waitFor(() -> ConfigManager.getConfigInfo().getHomeInterAdId() != null);
        // the tap layer over the weather icon
        ball.findViewById(R.id.image).performClick();
        // The click went to R.id.image, the tap layer, not to the ball view itself; it must start
        // the weather screen, and the config was awaited before it because that screen needs the
        // interstitial id.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HomeWeatherActivity.class.getName(), started.getComponent().getClassName());
        // The from extra tells the weather screen where it was opened.
        assertEquals("ballWidget", started.getStringExtra("from"));

        // the weather screen shows its due interstitial (the weather config's homeInterAdId), which closes
        HomeWeatherActivity weather = Robolectric.buildActivity(HomeWeatherActivity.class, started).setup().get();
        // The clock is advanced until the interstitial dialog is showing.
        waitForAdvancingClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View ad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The message lists the shown texts, so a failure prints what the dialog showed instead.
        assertTrue(shownTexts(ad).toString(), shownTexts(ad).contains("AD"));
        // A show time above zero is stored once the ad has been displayed.
        waitFor(() -> PreferenceHelper.get().getLong(weather, "last_show_home_inter_ad_time", 0) > 0);
        // The close control is found by its text; after the click the dialog must no longer be
        // showing.
        findText(ad, "\u00d7").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<BallBean> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<List<BallBean>>() {
        }.getType());
    }

    private static String mainBallId(BallsViewContainer container) {
        BaseBallView main = mainBall(container);
        return main != null ? main.getBallBean().getId() : null;
    }

    /** 挑选主球：跳过打不开的链接球和不在时段内的球，上次点过的有效球优先；分钟变更时重挑 */
    @Test
    public void theMainBallIsTheLastClickedValidOneAndIsPickedAgainEachMinute() throws Exception {
        // A plain activity with a FrameLayout as content, which the helper attaches its container
        // to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // As in a new process: no ball tapped yet, and the minute tick goes to this application.
        Field prefParams = FloatBallsUiHelper.class.getDeclaredField("prefParams");
        prefParams.setAccessible(true);
        // A null prefParams means no ball has been tapped yet.
        prefParams.set(FloatBallsUiHelper.getInstance(), null);
        Field registered = TimeChangedManager.class.getDeclaredField("registered");
        registered.setAccessible(true);
        // Resetting registered lets register run again for this test's application, so the
        // broadcasts sent below reach the manager.
        registered.set(TimeChangedManager.getInstance(), false);
        TimeChangedManager.getInstance().register(RuntimeEnvironment.getApplication());
        // an installed app that opens the "shop" link
        ComponentName shop = new ComponentName("com.example.shop", "com.example.shop.Item");
        // The activity plus a VIEW and DEFAULT filter for the shopapp scheme lets shopapp links
        // resolve; no app is given a filter for the nobody scheme.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(shop);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("shopapp");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(shop, filter);

        FloatBallsUiHelper helper = FloatBallsUiHelper.getInstance();
        helper.attachToActivity(activity, parent);
        // Picking goes in list order: "none" is skipped since no app opens its link, "past" since
        // its only period ended long ago, so "shop" is the first valid ball; "weather" has no
        // period at all.
        helper.setBalls(parse("["
                + "{\"id\":\"none\",\"type\":1,\"deeplink\":\"nobody://x\"},"
                + "{\"id\":\"past\",\"type\":2,\"periods\":[{\"dateRangeStart\":\"2000-01-01\",\"dateRangeEnd\":\"2000-01-02\",\"timeRange\":[\"00:00-23:59\"]}]},"
                + "{\"id\":\"shop\",\"type\":1,\"deeplink\":\"shopapp://item/1\"},"
                + "{\"id\":\"weather\",\"type\":2}"
                + "]"));
        // Resume makes the first pick; the idle runs it.
        helper.onActivityResume(activity);
        shadowOf(Looper.getMainLooper()).idle();

        BallsViewContainer container = container(parent);
        assertNotNull(container);
        // All four balls get views, the invalid ones included; only the pick is shown.
        assertEquals(4, balls(container).size());
        // the first valid ball
        assertEquals("shop", mainBallId(container));

        // the shop app goes away: the minute tick picks the weather ball
        shadowOf(activity.getPackageManager()).removeActivity(shop);
        // With the shop activity removed its link no longer resolves, and the minute tick picks
        // again, landing on "weather".
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("weather", mainBallId(container));

        // its tap opens the weather screen and is remembered
        mainBall(container).findViewById(R.id.image).performClick();
        // The tap is remembered by the helper as well as starting the weather screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeWeatherActivity.class.getName(), started.getComponent().getClassName());

        // the shop app is back, but the ball tapped last stays the main ball
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(shop);
        // Shop is valid again and comes first in the list, yet the tick keeps the last tapped
        // valid ball as main.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(shop, filter);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("weather", mainBallId(container));

        // Waits for the weather icon before detaching.
        awaitWeatherIcons(container);
        helper.detachFromActivity(activity);
        // Detaching removes the container from the parent.
        assertEquals(null, container(parent));
    }
}
