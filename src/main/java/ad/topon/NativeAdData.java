package ad.topon;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * A TopOn self-rendered native ad as the host's AdBaseData: the ad, its source and title.
 */
public class NativeAdData extends AdBaseData<NativeAd> {

    /**
     * Takes the ad for the source; false when it has nothing to show.
     */
    public boolean bindAd(Context context, NativeAd ad, AdConfigData config, String fromId, JJAdManager.LoadListener listener) {
        if (ad == null || TextUtils.isEmpty(ad.getTitle())) {
            return false;
        }
        setPartnerAd(ad);
        setmAdConfigData(config);
        setFromID(fromId);
        setTitle(ad.getTitle());
        return true;
    }

    @Override
    public void onDestory() {
        if (getPartnerAd() != null) {
            getPartnerAd().destory();
        }
        super.onDestory();
    }
}
