/*
 * Runs HomeWeatherActivity against a StubServer passed to pointAt, with a shadowed location
 * service that holds a last known position in Beijing and the geocoder shadow from
 * WeatherLocationTest that names that position. Each test grants or denies the location
 * permissions before launch. It then waits through await for the weather text, the refresh state
 * or the tip view to change, because loading and the refresh header's animation both run through
 * the main looper. Text on screen is read with shownTexts and views are found by id. tearDown
 * destroys the activity, if one was launched, before it stops the server field, which the refresh
 * test replaces when it restarts the server.
 */
package com.smart.system.weather;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.smart.system.infostream.R;
import com.smart.system.weather.activity.HomeWeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * 天气页：定位所得城市的天气、下拉刷新、无定位权限的提示
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherLocationTest.ShadowAddressGeocoder.class)
public class HomeWeatherActivityTest {

    /**
     * Reassigned in pullToRefreshReloads, so tearDown stops whichever server is running at the
     * end.
     */
    private StubServer server;
    private Application app;
    /**
     * Stays null until launch runs, which is why tearDown checks it.
     */
    private ActivityController<HomeWeatherActivity> controller;

    @Before
    public void setUp() {
        server = StubServer.start();
        pointAt(server);
        app = RuntimeEnvironment.getApplication();
        ShadowLocationManager shadowLocationManager = shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // With the service enabled, a location request does not fail because the service is off.
        shadowLocationManager.setLocationEnabled(true);
        // Uses the same fixture as WeatherLocationTest: a last known GPS fix plus the geocoder's
        // answer for it.
        WeatherLocationTest.locateInBeijing(shadowLocationManager);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the activity through its lifecycle to destroyed before the server goes away.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private HomeWeatherActivity launch() {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // the work those steps posted.
        controller = Robolectric.buildActivity(HomeWeatherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Lets the main looper and its clock run (the refresh header animates) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds are run. Each advances the looper clock by 100 ms and sleeps 25 ms of
        // real time so background threads can answer. That gives up to 20 s of clock time and
        // about 5 s of real time before the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static TextView tips(HomeWeatherActivity activity) {
        return activity.findViewById(R.id.locationTips);
    }

    /** 已授定位权限：页面显示定位城市（北京）由服务器给出的天气，无提示 */
    @Test
    public void showsTheWeatherOfTheLocatedCity() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeWeatherActivity activity = launch();
        // "3°" is the temperature the server sends, so seeing it means the first load has
        // finished.
        await(() -> shownTexts(activity.getRootView()).contains("3°"));

        assertEquals("北京", ((TextView) activity.findViewById(R.id.tvArea)).getText().toString());
        List<String> texts = shownTexts(activity.getRootView());
        assertTrue(texts.toString(), texts.contains("3°"));
        assertTrue(texts.toString(), texts.contains("晴"));
        // With the permission granted and a location found, the tip view stays hidden.
        assertEquals(View.GONE, tips(activity).getVisibility());

        // the rows down to the end: today and tomorrow, 15 days, 24 hours, the footer
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        int count = list.getAdapter().getItemCount();
        // The five rows are the ones listed in the comment above.
        assertEquals(5, count);
        for (int i = 0; i < count; i++) {
            // Each row is scrolled into view so that it gets bound; the footer text exists only
            // once the last row is bound.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        texts = shownTexts(activity.getRootView());
        assertTrue(texts.toString(), texts.contains("没有更多了"));
    }

    /** 下拉刷新重新取天气：服务器不在时提示刷新失败，服务器回来后再下拉提示消失 */
    @Test
    public void pullToRefreshReloads() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeWeatherActivity activity = launch();
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        // The test also waits for the refresh header to return to None, so the later autoRefresh
        // starts from an idle header.
        await(() -> shownTexts(activity.getRootView()).contains("3°") && refreshLayout.getState() == RefreshState.None);
        assertEquals(View.GONE, tips(activity).getVisibility());

        // With the server stopped, the refresh request fails.
        server.stop();
        // autoRefresh starts a pull-to-refresh from code; the assertion checks that a refresh
        // actually began.
        assertTrue(refreshLayout.autoRefresh());
        await(() -> tips(activity).getVisibility() == View.VISIBLE);
        // startsWith is used because the tip may carry more text after this prefix.
        assertTrue(tips(activity).getText().toString(), tips(activity).getText().toString().startsWith("刷新失败，请下拉刷新重试"));
        // the rows loaded before stay
        assertTrue(shownTexts(activity.getRootView()).contains("3°"));

        // The new server is passed to pointAt again before the next refresh.
        server = StubServer.start();
        pointAt(server);
        // The test waits for the failed refresh to settle, so the next autoRefresh is not ignored.
        await(() -> refreshLayout.getState() == RefreshState.None);
        assertTrue(refreshLayout.autoRefresh());
        // A successful refresh hides the failure tip again.
        await(() -> tips(activity).getVisibility() == View.GONE);
        assertTrue(shownTexts(activity.getRootView()).contains("3°"));
    }

    /** 无定位权限：天气照常显示，顶部提示点击获取精准天气；拒绝授权后提示改为不含“任意区域”的文案 */
    @Test
    public void deniedLocationPermissionShowsItsTip() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeWeatherActivity activity = launch();
        // The tip appears even though no location can be obtained.
        await(() -> tips(activity).getVisibility() == View.VISIBLE);

        assertEquals("点击任意区域获取街道、村镇级的精准天气>", tips(activity).getText().toString());
        // the weather of the default place still shows
        assertTrue(shownTexts(activity.getRootView()).contains("3°"));

        // the tip asks for the permission; the user denies it
        tips(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow activity keeps the last permission request the activity made, which the test
        // then answers by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Answers the request with a denial, as if the user had refused the system dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tips(activity).getVisibility());
        // After the denial the tip stays visible, but its text changes to the variant without the
        // "任意区域" wording.
        assertEquals("点击获取街道、村镇级的精准天气>", tips(activity).getText().toString());
    }
}
