package com.smart.app.jijia.xin.todayVideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.smart.app.jijia.xin.todayVideo.activity.MainActivity;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.data.BaseConfigManager;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.infostream.common.data.AppConstants;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.newspager.NewsCardPagerAdapter;
import com.smart.system.weather.d.ConfigInfoRepository;
import com.smart.system.weather.d.ConfigManager;
import com.smart.system.weather.e.WeatherApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.network.BaseUrlProvider;
import stubserver.StubServer;

/**
 * What the tests of the app share: the app pointed at the replacement server, its launch, and
 * running the main looper while requests answer on other threads.
 */
public final class AppTestHost {

    private AppTestHost() {
    }

    /** Points the app's base-URL settings at the replacement server. */
    public static void pointAt(StubServer server) {
        AppContextHolder.setBaseUrl(server.baseUrl());
        AppConstants.DOMAIN_URL = server.baseUrl();
        BaseUrlProvider.setBaseUrl(server.baseUrl());
        WeatherApi.Host.baseUrl = server.baseUrl();
    }

    /** Gives the device its shared storage, as the local videos tab expects. */
    public static void addDeviceStorage() {
        ShadowEnvironment.addExternalDir("device-storage");
    }

    /** Runs the main looper's due tasks for some real milliseconds (its clock stays). */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper every 20 ms until the condition holds or 10 s of real time have passed. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Idles the main looper (its clock stays) until the condition holds, for at most 10 s; fails if it doesn't. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper and moves its clock until the condition holds; fails after 10 s of real time. */
    public static void waitForAdvancingClock(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * As in a new process: the nav and weather config managers hold only their built-in configs
     * (the nav one has no tabs), no request of an earlier test, whose answer that test's main
     * looper dropped, is in flight, and no ad-free combo bought in an earlier test is on.
     */
    public static void newProcessState() throws ReflectiveOperationException {
        AppContextHolder.getInstance().setAdlessEnabled(false);
        java.lang.reflect.Field config = BaseConfigManager.class.getDeclaredField("config");
        java.lang.reflect.Field refreshing = BaseConfigManager.class.getDeclaredField("refreshing");
        config.setAccessible(true);
        refreshing.setAccessible(true);
        config.set(CrystalBallConfigManager.getInstance(), new CrystalBallConfigManager().getConfig());
        config.set(ConfigManager.getRepository(), new ConfigInfoRepository().getConfig());
        refreshing.set(CrystalBallConfigManager.getInstance(), false);
        refreshing.set(ConfigManager.getRepository(), false);
    }

    /** Starts the manifest's launcher activity the way the launcher does, as in a new process. */
    public static Activity launchFromLauncher() throws ReflectiveOperationException {
        newProcessState();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Taps "agree" on the privacy consent dialog of a first launch. */
    public static void acceptConsent() {
        ShadowDialog.getLatestDialog().findViewById(com.smart.system.webview.R.id.positiveTextView).performClick();
    }

    /** A first launch of MainActivity whose consent is accepted; the modules it starts read their hosts again. */
    public static ActivityController<MainActivity> launchAndAcceptConsent(StubServer server) throws Exception {
        newProcessState();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(300);
        acceptConsent();
        pointAt(server);
        return controller;
    }

    /** Titles of the news items in a feed list, in order. */
    public static List<String> newsTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseMultiItemAdapter) list.getAdapter()).getData()) {
            if (item instanceof InfoStreamNewsBean) {
                titles.add(((InfoStreamNewsBean) item).getTitle());
            }
        }
        return titles;
    }

    /** A text of the given length whose letter changes every 10 characters (a to z, then again). */
    public static String text(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append((char) ('a' + (i / 10) % 26));
        }
        return sb.toString();
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> shownTexts(View view) {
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

    /** As in a new process: the consent starts the feed module anew, and the ad layer with it, which fetches its config. */
    public static void startFeedModuleAnew() throws ReflectiveOperationException {
        java.lang.reflect.Field inited = com.smart.system.infostream.SmartInfoStream.class.getDeclaredField("mIsInited");
        inited.setAccessible(true);
        inited.set(com.smart.system.infostream.SmartInfoStream.getInstance(), false);
        ad.config.AdConfigParser.adConfigsByType.clear();
    }

    /** The first text view under the view whose text starts with the prefix, or null. */
    public static TextView findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The app launched from the launcher with its consent accepted, until the feed shows its channels. */
    public static Activity launchToFeed(StubServer server) throws Exception {
        addDeviceStorage();
        Activity main = launchFromLauncher();
        idle(300);
        acceptConsent();
        pointAt(server);
        channelTabs(main);
        return main;
    }

    /** Runs the main looper and moves its clock until the feed shows its channel tabs (the nav config has answered). */
    private static ViewGroup channelTabs(Activity main) throws InterruptedException {
        waitForAdvancingClock(() -> main.findViewById(com.smart.system.infostream.R.id.smart_info_channel_tabs) instanceof ViewGroup
                && ((ViewGroup) main.findViewById(com.smart.system.infostream.R.id.smart_info_channel_tabs)).getChildCount() > 0);
        return main.findViewById(com.smart.system.infostream.R.id.smart_info_channel_tabs);
    }

    /** Taps the feed's channel tab, then the card of the news with the title; returns the page the tap started. */
    public static ActivityController<? extends Activity> tapNewsCard(Activity main, int channel, String title) throws Exception {
        channelTabs(main).getChildAt(channel).performClick();
        ViewPager pager = main.findViewById(com.smart.system.infostream.R.id.smart_info_news_view_pager);
        waitForAdvancingClock(() -> ((NewsCardPagerAdapter) pager.getAdapter()).getCard(channel) != null);
        RecyclerView list = ((NewsCardPagerAdapter) pager.getAdapter()).getCard(channel).findViewById(com.smart.system.infostream.R.id.smart_info_recycler_view);
        List<Object> items = ((BaseMultiItemAdapter) list.getAdapter()).getData();
        waitForAdvancingClock(() -> newsTitles(list).contains(title));
        int position = 0;
        while (!(items.get(position) instanceof InfoStreamNewsBean) || !title.equals(((InfoStreamNewsBean) items.get(position)).getTitle())) {
            position++;
        }
        int card = position;
        list.scrollToPosition(card);
        waitForAdvancingClock(() -> list.findViewHolderForAdapterPosition(card) != null);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only the page that the tap starts is wanted
        }
        // a user's taps lie further apart than the card's guard against double taps (500 ms of the wall clock)
        idle(600);
        list.findViewHolderForAdapterPosition(card).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(page, intent).setup();
    }
}
