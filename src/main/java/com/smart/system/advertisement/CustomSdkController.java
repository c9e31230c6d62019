package com.smart.system.advertisement;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;

import com.smart.system.commonlib.AppContextHolder;

/**
 * What device data the ad SDKs may read, as the app decides it: no installed-app list, location,
 * phone state, MAC address or external storage; network state always; the Android id and the OAID
 * only once the user accepted the privacy policy.
 */
public class CustomSdkController {

    public boolean alist() {
        return false;
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    public boolean canUseMacAddress() {
        return false;
    }

    public String getMacAddress() {
        return "";
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return "";
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanUseOaid() {
        return AppContextHolder.isPrivacyAllowed();
    }

    public String getDevOaid() {
        return "";
    }

    public String getAndroidId() {
        Context context = AppContextHolder.getContext();
        if (context == null || !AppContextHolder.isPrivacyAllowed()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
