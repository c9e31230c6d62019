/*
 * Holds the download-app details for one native ad as a plain mutable bean. Every field is null
 * until its setter is called, and nothing here checks the values.
 */
package com.smart.system.advertisement;

/**
 * The download-app facts that a native ad must show (app, developer, version, privacy, permission
 * and function pages).
 */
public class JJComplianceInfo {

    /**
     * The six values are independent; setting one never touches another.
     */
    private String appName;
    private String developerName;
    private String privacyUrl;
    private String appVersion;
    private String functionDescUrl;
    private String permissionUrl;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getDeveloperName() { return developerName; }
    public void setDeveloperName(String developerName) { this.developerName = developerName; }
    public String getPrivacyUrl() { return privacyUrl; }
    /**
     * Writes privacyUrl; the setter's name differs from its getter's, so callers must use
     * setPrivacyUr as written.
     */
    public void setPrivacyUr(String privacyUrl) { this.privacyUrl = privacyUrl; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getFunctionDescUrl() { return functionDescUrl; }
    public void setFunctionDescUrl(String functionDescUrl) { this.functionDescUrl = functionDescUrl; }
    public String getPermissionUrl() { return permissionUrl; }
    public void setPermissionUrl(String permissionUrl) { this.permissionUrl = permissionUrl; }
}
