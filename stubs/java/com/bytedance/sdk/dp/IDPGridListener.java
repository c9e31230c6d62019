/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * callbacks of the grid and double-feed widgets.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener extends IDPBaseListener {
    public void onDPClientShow(Map<String, Object> map) {
    }

    public void onDPGridItemClick(Map<String, Object> map) {
    }
}
