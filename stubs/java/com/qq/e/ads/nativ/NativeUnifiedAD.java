/*
 * Stand-in for the GDT (YLH) ad SDK: the native ad loader. A load with an empty or unknown
 * placement id (GDT placement ids are digits), or before the SDK is started, answers onNoAD;
 * otherwise it answers with placeholder ads titled after the placement id, on the main thread.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(new AdError(2003, "sdk not started"));
            } else if (posId == null || !posId.matches("\\d+")) {
                listener.onNoAD(new AdError(5004, "unknown placement id: " + posId));
            } else {
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 1; i <= Math.max(count, 1); i++) {
                    ads.add(new NativeUnifiedADData(context, "Ad " + posId + " #" + i));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
