/*
 * Checks the weather SDK's location path: LocationManager.requestLocation reporting to a
 * BaiduMapLocationHelper callback, and WeatherSdk.getCurrentWeather fetching the located city's
 * weather from a StubServer. The nested Geocoder shadow, registered through @Config here and in
 * HomeWeatherActivityTest, answers any coordinate with the list that locateInBeijing sets;
 * locateInBeijing also plants the last known GPS fix. Callbacks write into AtomicReferences, which
 * await polls while it idles the main looper. setUp initialises AppContextHolder and enables the
 * location service before each test; the tests then grant or deny the permissions or turn the
 * service off.
 */
package com.smart.system.weather;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.Callback2;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.location.BaiduMapLocationHelper;
import com.smart.system.weather.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherLocationTest.ShadowAddressGeocoder.class)
public class WeatherLocationTest {

    /** Geocoder answering every coordinate with the address the test sets. */
    @Implements(Geocoder.class)
    public static class ShadowAddressGeocoder {
        /**
         * A static field shared by every shadow instance; until locateInBeijing sets it, every
         * lookup returns an empty list.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the app goes on to geocode the fix.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Latitude, longitude and maxResults are ignored; the preset list is returned as it
            // is.
            return addresses;
        }
    }

    private StubServer server;
    private Application app;
    private ShadowLocationManager shadowLocationManager;

    @Before
    public void setUp() {
        server = StubServer.start();
        pointAt(server);
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app, "test", "key");
        shadowLocationManager = shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The service is enabled by default; locationServiceOffReportsItsTip turns it off after
        // the permissions are granted.
        shadowLocationManager.setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void placeDeviceInBeijing() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locateInBeijing(shadowLocationManager);
    }

    /** The device's last known position is in Beijing, and the geocoder names it Beijing (101010100). */
    static void locateInBeijing(ShadowLocationManager shadowLocationManager) {
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        // The coordinates only need to form a valid fix, because the geocoder shadow ignores them.
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        shadowLocationManager.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京");
        address.setSubLocality("北京");
        // The postal code is the value that currentWeatherComesForTheLocatedCity expects back as
        // the location code, 101010100.
        address.setPostalCode("101010100");
        ShadowAddressGeocoder.addresses = Collections.singletonList(address);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Up to 200 rounds of idling plus a 25 ms sleep, about 5 s in all. If the reference is
        // never set, null is returned, and the caller's assertion then fails.
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ref.get();
    }

    /** 已定位：天气按定位所得的地区从替身服务器取回 */
    @Test
    public void currentWeatherComesForTheLocatedCity() throws Exception {
        placeDeviceInBeijing();
        AtomicReference<WeatherBean> result = new AtomicReference<>();
        WeatherSdk.getCurrentWeather(new Callback2<WeatherBean>() {
            @Override
            public void call(WeatherBean bean) {
                result.set(bean);
            }
        });
        WeatherBean weather = await(result);

        assertNotNull(weather);
        // "3" is the temperature the server sends, the same value the activity test sees as "3°".
        assertEquals("3", weather.getCurrent().getTemperature());
        assertEquals("北京", PermissionUtil.getAreaName(weather));
        LocationBean location = weather.getLocationBean();
        assertTrue(location.isLocated());
        // The code matches the postal code set on the geocoded address.
        assertEquals("101010100", location.getCode());
        // The LocationManager singleton keeps the city name after a successful location.
        assertEquals("北京", LocationManager.getInstance().getCity());
    }

    /** 无定位权限：定位立即失败，错误码 0 */
    @Test
    public void deniedPermissionFailsLocation() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AtomicReference<Integer> error = new AtomicReference<>();
        // The message reference is discarded because this test checks only the error code.
        LocationManager.getInstance().requestLocation(app, 5000, callback(error, new AtomicReference<>()));
        assertEquals(Integer.valueOf(0), await(error));
        // The permission check reads the same denied state that made the location fail.
        assertTrue(!PermissionUtil.hasLocationPermission(app));
    }

    /** 定位服务关闭：百度定位回报 69，提示开启定位服务 */
    @Test
    public void locationServiceOffReportsItsTip() throws Exception {
        placeDeviceInBeijing();
        // The service is turned off after the permissions are granted, so the failure comes from
        // the service and not from the permission.
        shadowLocationManager.setLocationEnabled(false);
        AtomicReference<Integer> error = new AtomicReference<>();
        AtomicReference<String> message = new AtomicReference<>();
        LocationManager.getInstance().requestLocation(app, 5000, callback(error, message));
        assertEquals(Integer.valueOf(69), await(error));
        assertTrue(message.get().contains("未开启定位服务"));
    }

    private static BaiduMapLocationHelper.LocationCallback callback(AtomicReference<Integer> error, AtomicReference<String> message) {
        return new BaiduMapLocationHelper.LocationCallback() {
            @Override
            public void onSuccess(@NonNull LocationBean location) {
                // A success also sets the error reference, to -1, so that await returns at once
                // and the equality assertion fails instead of waiting out its rounds.
                error.set(-1);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The message is set before the error because await watches only the error
                // reference; this order means the message is already present when await returns.
                message.set(errorMsg);
                error.set(errorCode);
            }
        };
    }
}
