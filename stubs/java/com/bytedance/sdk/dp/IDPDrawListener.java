/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * callbacks of the draw (full-screen swipe) widget.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener extends IDPBaseListener {
    public void onChannelTabChange(int index) {
    }

    public void onDPClose() {
    }

    public void onDPPageChange(int position) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPPageStateChanged(DPPageState pageState) {
    }
}
