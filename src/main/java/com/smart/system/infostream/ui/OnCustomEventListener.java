package com.smart.system.infostream.ui;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Listener of the named events a view sends to its page (e.g. "click_next_play").
 */
public interface OnCustomEventListener {
    void onCustomEvent(String eventName, @Nullable Map<String, Object> params);

    /**
     * Sends the event to the listener; a null listener is ignored.
     */
    static void send(@Nullable OnCustomEventListener listener, String eventName, @Nullable Map<String, Object> params) {
        if (listener != null) {
            listener.onCustomEvent(eventName, params);
        }
    }
}
