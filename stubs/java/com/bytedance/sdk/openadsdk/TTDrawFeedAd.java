/* Stand-in for the Pangle (CSJ) ad SDK: a loaded draw (full-screen video feed) ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context, String codeId, String title) {
        super(context, codeId, title, true);
    }
}
