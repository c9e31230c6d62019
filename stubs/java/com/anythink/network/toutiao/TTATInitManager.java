/*
 * Stand-in for the TopOn (AnyThink) Pangle adapter: keeps the app's privacy controller that the
 * Pangle SDK would be started with (the app's controller object; the stand-in reads nothing of it).
 */
package com.anythink.network.toutiao;

public class TTATInitManager {

    private static final TTATInitManager INSTANCE = new TTATInitManager();
    private Object ttCustomController;

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setTtCustomController(Object controller) {
        this.ttCustomController = controller;
    }
}
