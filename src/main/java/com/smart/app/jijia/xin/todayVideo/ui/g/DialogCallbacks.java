/*
 * Base button callbacks, extended by the confirm dialog listener.
 */
package com.smart.app.jijia.xin.todayVideo.ui.g;

public class DialogCallbacks {
    public void onPositiveClick() {
        throw null;
    }

    public void onNegativeClick() {

    }
}
