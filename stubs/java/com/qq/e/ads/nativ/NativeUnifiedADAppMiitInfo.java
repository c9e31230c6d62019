/* Stand-in for the GDT (YLH) ad SDK: the facts of a download ad's app. */
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    public String getAppName() { return null; }
    public String getAuthorName() { return null; }
    public String getPrivacyAgreement() { return null; }
    public String getVersionName() { return null; }
    public String getDescriptionUrl() { return null; }
    public String getPermissionsUrl() { return null; }
}
