package com.smart.system.infostream.common.event;

import android.content.Context;

/**
 * Told by NetworkChangeManager when the connectivity changes.
 */
public interface NetworkChangeListener {
    void onNetworkStateChange(Context context, boolean mobileNetworkAvailable);
}
