/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * callbacks of the news widget.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPNewsListener extends IDPBaseListener {
    public void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    public void onDPNewsDetailExit(Map<String, Object> map) {
    }

    public void onDPNewsFavor(Map<String, Object> map, IDPNativeData nativeData) {
    }

    public void onDPNewsItemClick(Map<String, Object> map) {
    }

    public void onDPNewsLike(Map<String, Object> map, IDPNativeData nativeData) {
    }

    public void onDPNewsScrollTop(Map<String, Object> map) {
    }
}
