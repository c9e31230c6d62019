/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * callbacks of the drama detail page.
 */
package com.bytedance.sdk.dp;

public abstract class IDPDramaListener extends IDPBaseListener {
}
