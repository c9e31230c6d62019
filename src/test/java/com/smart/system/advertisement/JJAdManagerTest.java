package com.smart.system.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.app.jijia.xin.todayVideo.r.SplashAdWrapper;
import com.smart.system.commonlib.AppContextHolder;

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
 * Splash and feed requests through JJAdManager, the Pangle adapter and the stand-in SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class JJAdManagerTest {

    private static final String CONFIG = "{\"data\":["
            + "{\"i\":\"splash_slot\",\"t\":1,\"sourceArr\":["
            + "{\"i\":\"TT\",\"t\":1,\"ai\":\"5001\",\"si\":\"887100001\",\"priority\":1}]},"
            + "{\"i\":\"feed_slot\",\"t\":2,\"sourceArr\":["
            + "{\"i\":\"YLH\",\"t\":3,\"ai\":\"1101\",\"si\":\"7020002\",\"priority\":2,\"weight\":10},"
            + "{\"i\":\"TT\",\"t\":3,\"ai\":\"5001\",\"si\":\"not-a-code-id\",\"priority\":1,\"weight\":20}]},"
            + "{\"i\":\"dead_slot\",\"t\":2,\"sourceArr\":["
            + "{\"i\":\"TT\",\"t\":3,\"ai\":\"5001\",\"si\":\"\",\"priority\":1},"
            + "{\"i\":\"UNKNOWN_PARTNER\",\"t\":3,\"ai\":\"5001\",\"si\":\"1\",\"priority\":2}]}],"
            + "\"conf\":{\"spot\":4000,\"sdkspot\":7000}}";

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        BaseUrlProvider.setBaseUrl(server.baseUrl());
        AppContextHolder.setBaseUrl(server.baseUrl());
        // as MyApplication does at start
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication(), "test", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JJAdManager.getInstance().init(activity, new AdSdkConfig.Builder()
                .setSmartLibsAppID("app").setSmartLibsChannel("test").setNeedReqServerConfig(false).build());
        AdConfigParser.parseConfig(CONFIG);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adConfigIsFetchedFromTheAdServerAndStored() throws Exception {
        AdConfigParser.adConfigsByType.clear();
        JJAdManager.getInstance().init(activity, new AdSdkConfig.Builder()
                .setSmartLibsAppID("app").setSmartLibsChannel("test").setNeedReqServerConfig(true).build());
        long end = System.currentTimeMillis() + 20000;
        // the requester parses first and stores afterwards
        while ((AdConfigParser.getAdConfigsByType().get("splash_main") == null
                || AdConfigStore.getInstance(activity).getConfig() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(AdConfigParser.getAdConfigsByType().get("splash_main"));
        assertNotNull(AdConfigStore.getInstance(activity).getConfig());
    }

    private static TextView findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void splashShowsThePlaceholderAndClosesWhenItsCountdownEnds() {
        // The wrapper's loading animation runs forever; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> closed = new ArrayList<>();
        new SplashAdWrapper().show(activity, root, "launch", "splash_slot", closed::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertNotNull(findText(root, "AD"));
        assertNotNull(findText(root, "Splash 887100001"));
        assertTrue(closed.isEmpty());

        // the stand-in splash counts down 5 s, then closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, closed.size());
        assertEquals("launch", closed.get(0));
        assertNull(findText(root, "AD"));
    }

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

    @Test
    public void feedSlotFallsBackFromAFailingSourceToTheNext() {
        FeedListener listener = new FeedListener();
        JJAdManager.getInstance().getFeedAd(activity, "feed_pos", "feed_slot", listener,
                new AdPosition.Builder().setWidth(360).setHeight(0).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.calls);
        assertEquals(1, listener.datas.size());
        AdBaseData ad = listener.datas.get(0);
        assertEquals("Ad 7020002 #1", ad.getTitle());
        assertEquals("YLH", ad.getmAdConfigData().getPartnerName());
        assertFalse(ad.getUseCache());
    }

    @Test
    public void feedSlotWithNoWorkingSourceEndsWithNoAd() {
        FeedListener listener = new FeedListener();
        JJAdManager.getInstance().getFeedAd(activity, "feed_pos", "dead_slot", listener,
                new AdPosition.Builder().setWidth(360).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.calls);
        assertNull(listener.datas);
        assertNull(listener.views);
    }
}
