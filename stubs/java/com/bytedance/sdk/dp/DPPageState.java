/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * the state of a widget page.
 */
package com.bytedance.sdk.dp;

public enum DPPageState {
    ON_RESUME,
    ON_PAUSE
}
