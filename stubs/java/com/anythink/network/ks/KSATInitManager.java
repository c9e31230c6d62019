/*
 * Stand-in for the TopOn (AnyThink) Kuaishou adapter: keeps the app's privacy controller that the
 * Kuaishou SDK would be started with.
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public class KSATInitManager {

    private static final KSATInitManager INSTANCE = new KSATInitManager();
    private KsCustomController customController;

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void setKSATCustomController(KsCustomController controller) {
        this.customController = controller;
    }
}
