/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * one content item handed to a callback.
 */
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    String getTitle();
}
