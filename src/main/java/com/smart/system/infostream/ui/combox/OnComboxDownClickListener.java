package com.smart.system.infostream.ui.combox;

/**
 * Taps on the links of a download ad's app information.
 */
public interface OnComboxDownClickListener {
    void onClickDownloadAppFunction();

    void onClickDownloadAppMisLike();

    void onClickDownloadAppPermissions();

    void onClickDownloadAppPrivacy();
}
