package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA OAID SDK's entry point: this build has no device identifier service, so the
 * certificate is never accepted and every device answers "not supported" (1008612), which sends
 * OAIdUtils down its own fallback path.
 */
public class MdidSdkHelper {

    /** The SDK's code for a device whose maker offers no OAID. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static boolean InitCert(Context context, String certPem) {
        return false;
    }

    public static int InitSdk(Context context, boolean isLog, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
