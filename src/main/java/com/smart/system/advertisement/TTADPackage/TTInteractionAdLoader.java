/*
 * Loads one native ad of type 2 through TTAdNative and shows it in an InteractionAdView that is
 * built before the request is sent. The view stays hidden until the first returned ad is bound to
 * it; it is then made visible, tracked weakly and passed to listener.onAdLoaded. Errors and empty
 * results go to listener.onError. Every outcome is reported with reportAdResponseAdapterCode,
 * using the time elapsed since markLoadStart. destroy() drops adNative and calls onDestroy on any
 * tracked views that are still reachable.
 */
package com.smart.system.advertisement.TTADPackage;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import interaction.InteractionAdView;
import log.AdLogger;
import ad.stats.AdEventReporter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TTInteractionAdLoader extends AdLoader{
    private boolean destroyed = false;
    private TTAdNative adNative;

    /**
     * Weak references let shown views be collected; destroy() calls onDestroy on any still
     * reachable and then clears the list.
     */
    private List<WeakReference<AdBaseView>> views = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    private static final String TAG = "k";

    public TTInteractionAdLoader(Context context){
        // The context is passed to createAdNative as given, not as its application context.
        adNative = TTAdManagerHolder.get().createAdNative(context);
        destroyed = false;
    }

    @Override
    public void destroy() {
        AdLogger.e(TAG,"onDestroy ->");
        if(adNative != null){
            adNative = null;
        }
        destroyed = true;
        if(!views.isEmpty()){
            synchronized (views) {
                for(WeakReference<AdBaseView> viewWeakReference : views){
                    if(viewWeakReference != null){
                        AdLogger.e(TAG,"onDestroy1111");
                        AdBaseView view = viewWeakReference.get();
                        if(view != null){
                            view.onDestroy();
                        }
                        viewWeakReference.clear();
                    }
                }
                views.clear();
            }
        }
    }

    @Override
    public void pause() {
        AdLogger.e(TAG,"onPause ->");
    }

    @Override
    public void resume() {
        AdLogger.e(TAG,"onResume ->");
    }

    public void loadInteractionAd(final String posId, final Context context, final AdConfigData data, final JJAdManager.InteractionListener listener) {
        AdLogger.e(TAG,"loadInteractionAd ->");

        // Built before the request and kept hidden, so the callback only has to bind the ad and
        // show it.
        final InteractionAdView adView = new InteractionAdView(context.getApplicationContext(),data,posId);
        adView.setVisibility(View.GONE);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getPartnerPosId()) //广告代码位ID
                .setSupportDeepLink(true) //是否支持DeepLink
                .setImageAcceptedSize(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels)
                .setNativeAdType(2) // interaction ad type
                .build();
        // Must run before loadNativeAd so getLoadElapsed() in the callbacks measures the request
        // time.
        markLoadStart();

        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, final String msg) {
                AdLogger.e(TAG,"onError -> code= "+code+", msg= "+msg);
                AdEventReporter.reportAdResponseAdapterCode(context, data, posId, false, code, msg, getLoadElapsed());

                if(listener != null){
                  listener.onError(data,String.valueOf(code),msg);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null list, an empty list or a null first element all count as "no data" with
                // code 0.
                if(ads == null || ads.isEmpty() || ads.get(0) == null){
                    AdLogger.e(TAG,"onNativeAdLoad -> no ad");
                    AdEventReporter.reportAdResponseAdapterCode(context, data, posId, false, 0, "no data", getLoadElapsed());

                    if(listener != null){
                        listener.onError(data,"0","no data");
                    }
                    return;
                }

                AdLogger.e(TAG,"onNativeAdLoad -> "+ads.get(0).getTitle());
                AdEventReporter.reportAdResponseAdapterCode(context, data, posId, true, 0, "success", getLoadElapsed());

                if(adView != null){
                    // Only the first ad is bound; any further ads in the list are ignored.
                    adView.bindAd(ads.get(0),listener,data,posId);
                    adView.setVisibility(View.VISIBLE);
                }

                // The view is tracked only when a listener exists, so without a listener destroy()
                // never reaches it.
                if(listener != null){
                    views.add(new WeakReference<AdBaseView>(adView));
                    listener.onAdLoaded(adView);
                }
            }
        });

    }
}
