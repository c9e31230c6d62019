/*
 * Stand-in for the TopOn (AnyThink) GroMore adapter: keeps the app's privacy controller that the
 * GroMore SDK would be started with (the app's controller object; the stand-in reads nothing of it).
 */
package com.alex;

public class AlexGromoreInitManager {

    private static final AlexGromoreInitManager INSTANCE = new AlexGromoreInitManager();
    private Object ttCustomController;

    public static AlexGromoreInitManager getInstance() {
        return INSTANCE;
    }

    public void setTtCustomController(Object controller) {
        this.ttCustomController = controller;
    }
}
