/*
 * Stand-in for the Kuaishou (KS) ad SDK: the app's say over which device data the SDK reads. By
 * default the SDK may use each kind of data and reads the values itself (null: not given).
 */
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

public abstract class KsCustomController {

    public boolean canReadInstalledPackages() {
        return true;
    }

    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseStoragePermission() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String[] getImeis() {
        return null;
    }

    public List<String> getInstalledPackages() {
        return null;
    }

    public Location getLocation() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
