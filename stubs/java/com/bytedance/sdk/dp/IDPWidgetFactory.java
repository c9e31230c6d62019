/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * makes the content widgets.
 */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createDoubleFeed(DPWidgetGridParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
}
