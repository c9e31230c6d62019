package com.smart.system.commonlib;

/**
 * The common library's switches, held by AppContextHolder: whether the user's consent allows
 * collecting device data and personalised ads, and whether requests that fail the server's
 * signature check are retried. All are on unless the host app turns them off.
 */
public class SdkSettings {

    private boolean privacyAllowed = true;
    private boolean personalizedAdAllowed = true;
    private boolean retryEnabled = true;

    public boolean isPrivacyAllowed() {
        return privacyAllowed;
    }

    public void setPrivacyAllowed(boolean privacyAllowed) {
        this.privacyAllowed = privacyAllowed;
    }

    public boolean isPersonalizedAdAllowed() {
        return personalizedAdAllowed;
    }

    public void setPersonalizedAdAllowed(boolean personalizedAdAllowed) {
        this.personalizedAdAllowed = personalizedAdAllowed;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }
}
