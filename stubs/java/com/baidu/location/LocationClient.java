// Stand-in for Baidu's location SDK (com.baidu.location): answers start() with the last known
// location of Android's LocationManager (GPS first unless the mode is Battery_Saving, then network,
// then passive), its address from Android's Geocoder when asked for, or an error type when there
// is no permission (TypeServerError), the location service is off (TypeLocationServiceOff) or no
// provider has a location (TypeCriteriaException). Results are posted on the main thread.
package com.baidu.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy not agreed");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation result = locate();
            if (option.onceLocation) {
                started = false;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(result);
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        if (!granted("android.permission.ACCESS_FINE_LOCATION") && !granted("android.permission.ACCESS_COARSE_LOCATION")) {
            result.locType = BDLocation.TypeServerError;
            return result;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || !lm.isLocationEnabled()) {
            result.locType = BDLocation.TypeLocationServiceOff;
            return result;
        }
        List<String> providers = new ArrayList<>();
        if (option.locationMode != LocationClientOption.LocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        providers.add(LocationManager.PASSIVE_PROVIDER);
        Location found = null;
        for (String provider : providers) {
            Location loc;
            try {
                // Only the cached last known position is read and no fresh fix is requested,
                // unlike the Baidu SDK, so the result can be old, or can be missing until
                // something else has located the device.
                loc = lm.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                loc = null;
            }
            if (loc != null) {
                found = loc;
                break;
            }
        }
        if (found == null) {
            result.locType = BDLocation.TypeCriteriaException;
            return result;
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(found.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.latitude = found.getLatitude();
        result.longitude = found.getLongitude();
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(found.getLatitude(), found.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.province = address.getAdminArea();
                    result.city = address.getLocality();
                    result.district = address.getSubLocality();
                    // adCode is filled with the postal code here, whereas Baidu's adCode is an
                    // administrative division code, so the two values differ.
                    result.adCode = address.getPostalCode();
                    if (option.needLocationDescribe) {
                        result.buildingName = address.getFeatureName();
                    }
                    // The POI list gets at most one entry, the street name of the Geocoder
                    // address, unlike the Baidu SDK's list of nearby points of interest.
                    if (option.needPoiList && address.getThoroughfare() != null) {
                        List<Poi> pois = new ArrayList<>();
                        pois.add(new Poi(address.getThoroughfare()));
                        result.poiList = pois;
                    }
                }
            } catch (Exception e) {
                // address stays empty, as when the address lookup fails
            }
        }
        return result;
    }
}
