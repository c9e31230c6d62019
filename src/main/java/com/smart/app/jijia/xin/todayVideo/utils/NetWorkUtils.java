/*
 * Forwards the network check to the common library's class of the same name, which the full
 * package name keeps apart from this one.
 */
package com.smart.app.jijia.xin.todayVideo.utils;

import android.content.Context;

public class NetWorkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return com.smart.system.commonlib.util.NetWorkUtils.isNetworkAvailable(context);
    }
}
