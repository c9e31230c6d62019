/*
 * Stand-in for the Pangle (CSJ) ad SDK: the loader. A load with an empty or unknown code id
 * (Pangle code ids are digits), or before the SDK is started, fails; otherwise it answers with
 * placeholder ads titled after the code id. Answers come on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public static final int ERROR_NOT_INIT = 40000;
    public static final int ERROR_CODE_ID = 40006;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final boolean started;

    TTAdNative(Context context, boolean started) {
        this.context = context;
        this.started = started;
    }

    /**
     * @return the error of this slot, or null when it can be served.
     */
    private CSJAdError check(AdSlot slot) {
        if (!started) {
            return new CSJAdError(ERROR_NOT_INIT, "sdk not started");
        }
        String codeId = slot == null ? null : slot.getCodeId();
        if (codeId == null || !codeId.matches("\\d+")) {
            return new CSJAdError(ERROR_CODE_ID, "unknown code id: " + codeId);
        }
        return null;
    }

    /**
     * The timeout argument is ignored in this stub, unlike Pangle, which fails the load when it
     * runs past that many milliseconds.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        final CSJAdError error = check(slot);
        mainHandler.post(() -> {
            if (error != null) {
                listener.onSplashLoadFail(error);
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, "Splash " + slot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    private <T> void answer(AdSlot slot, final Listener<T> listener, final Maker<T> maker) {
        final CSJAdError error = check(slot);
        mainHandler.post(() -> {
            if (error != null) {
                listener.error(error);
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 1; i <= Math.max(slot.getAdCount(), 1); i++) {
                ads.add(maker.make("Ad " + slot.getCodeId() + " #" + i));
            }
            listener.loaded(ads);
        });
    }

    private interface Listener<T> {
        void error(CSJAdError error);

        void loaded(List<T> ads);
    }

    private interface Maker<T> {
        T make(String title);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        answer(slot, new Listener<TTFeedAd>() {
            public void error(CSJAdError e) { listener.onError(e.getCode(), e.getMsg()); }
            public void loaded(List<TTFeedAd> ads) { listener.onFeedAdLoad(ads); }
        }, title -> new TTFeedAd(context, slot.getCodeId(), title, false));
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        answer(slot, new Listener<TTNativeAd>() {
            public void error(CSJAdError e) { listener.onError(e.getCode(), e.getMsg()); }
            public void loaded(List<TTNativeAd> ads) { listener.onNativeAdLoad(ads); }
        }, title -> new TTNativeAd(context, slot.getCodeId(), title));
    }
}
