/*
 * Contract for a card bar that offers app downloads: it takes card parameters and a bound bean,
 * reports clicks to a listener, and shows download status per position as well as native ad data.
 */
package com.smart.system.infostream.ui.combox;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.NewsCardParams;

public interface IComBoxDownload {

    void refreshNewsCardParams(NewsCardParams params);

    void onBindViewHolder(InfoStreamNewsBean newsBean, int position);

    void setOnComBoxDownloadClickListener(OnComboxDownClickListener listener);

    void setDownStatus(AppDownStatus status, int position);

    void fillNativeAdData(AdSdkNativeAd adNative);
}
