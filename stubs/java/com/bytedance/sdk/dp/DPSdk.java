/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * the entry point. There is no content service behind this stand-in: each widget shows an empty
 * page with a label, and tells its listener that the request started and failed.
 */
package com.bytedance.sdk.dp;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DPWidget(params.listener);
        }

        @Override
        public IDPWidget createGrid(DPWidgetGridParams params) {
            return new DPWidget(params.listener);
        }

        @Override
        public IDPWidget createDoubleFeed(DPWidgetGridParams params) {
            return new DPWidget(params.listener);
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return new DPWidget(params.listener);
        }
    };

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
