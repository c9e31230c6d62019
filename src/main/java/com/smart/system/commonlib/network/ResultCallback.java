/*
 * Reports whether result callbacks are enabled; isEnabled always returns false.
 */
package com.smart.system.commonlib.network;

import com.smart.system.commonlib.Callback2;

public class ResultCallback {
    public void setCallback(Callback2<Boolean> callback) {
        throw null;
    }

    public boolean isEnabled() {
        return false;
    }
}
