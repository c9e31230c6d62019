package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Honor's advertising id client: no Honor identifier service exists in this build,
 * so asking for the id fails the way the SDK does when the service is missing.
 */
public class AdvertisingIdClient {

    public static final class Info {
        public String id;
        public boolean isLimit;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Honor advertising id service not supported on this device");
    }
}
