package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK's entry point on a supporting phone: the certificate is accepted
 * when it is an X.509 certificate issued to this app's package (CN), and the ids are this device's,
 * computed from its ANDROID_ID (the OAID for the device, the AAID for the device and this app; no
 * VAID). It answers at once (1008610) through the listener; without an accepted certificate it
 * answers 1008616, and a device with no ANDROID_ID answers "not supported" with no ids.
 */
public class MdidSdkHelper {

    private static boolean certAccepted;

    public static boolean InitCert(Context context, String certPem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certPem.getBytes(StandardCharsets.US_ASCII)));
            certAccepted = cert.getSubjectX500Principal().getName().contains("CN=" + context.getPackageName());
        } catch (Exception e) {
            certAccepted = false;
        }
        return certAccepted;
    }

    public static int InitSdk(Context context, boolean isLog, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              IIdentifierListener listener) {
        if (!certAccepted) {
            return 1008616;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        boolean supported = !TextUtils.isEmpty(androidId);
        String oaid = supported && isGetOAID ? id("oaid:" + androidId) : null;
        String aaid = supported && isGetAAID ? id("aaid:" + androidId + ":" + context.getPackageName()) : null;
        listener.onSupport(new IdSupplier() {
            public boolean isSupported() { return supported; }
            public boolean isLimited() { return false; }
            public String getOAID() { return oaid; }
            public String getVAID() { return null; }
            public String getAAID() { return aaid; }
        });
        return 1008610;
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
