/*
 * Per-request network flags plus a retry count and a mock body. The copy constructor duplicates
 * every field, and setters with different names write the same underlying field, so whichever is
 * called last decides.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;

/**
 * Per-request settings, carried as the request's tag (Retrofit @Tag) and read by
 * HeaderInterceptor and RetryInterceptor: signing, retries on a signature failure (code 1003),
 * https, a mock body in debug builds.
 */
public class RequestConfig {

    /**
     * Written by setSignatureAuthEnabled, setEnabled, setSignRequired and setNeedAuth alike;
     * needsSignatureRetry returns it.
     */
    private boolean signatureAuthEnabled;
    private int retryCount;
    private boolean cache;
    private boolean commonParams;
    private boolean https;
    private String mockJson;

    public RequestConfig() {
    }

    public RequestConfig(RequestConfig other) {
        // A null source leaves every field at its default: false, zero or null.
        if (other != null) {
            signatureAuthEnabled = other.signatureAuthEnabled;
            retryCount = other.retryCount;
            cache = other.cache;
            commonParams = other.commonParams;
            https = other.https;
            mockJson = other.mockJson;
        }
    }

    public static RequestConfig create() {
        return new RequestConfig();
    }

    public void setSignatureAuthEnabled(boolean enabled) {
        this.signatureAuthEnabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        setSignatureAuthEnabled(enabled);
    }

    public void setSignRequired(boolean required) {
        setSignatureAuthEnabled(required);
    }

    public void setNeedAuth(boolean needAuth) {
        setSignatureAuthEnabled(needAuth);
    }

    public boolean needsSignatureRetry() {
        return signatureAuthEnabled;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Nothing here bounds the value; zero or a negative count is stored as given.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * The same field as setRetryCount, so the later call of the two wins.
     */
    public void setSignatureAuthFailedRetryCount(int retryCount) {
        setRetryCount(retryCount);
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setCommonParams(boolean commonParams) {
        this.commonParams = commonParams;
    }

    public boolean useHttps() {
        return https;
    }

    public String getMockJson() {
        return mockJson;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves mockJson out of the text.
        return "RequestConfig{sign=" + signatureAuthEnabled + ", retry=" + retryCount + ", cache=" + cache
                + ", commonParams=" + commonParams + ", https=" + https + "}";
    }
}
