package com.smart.system.push;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils2;

/**
 * Process and SDK checks shared by the vendor registers.
 */
public class PushUtils {

    private static Boolean sAgooIntegrated;

    public static boolean isMainProcess(Context context) {
        return CommonUtils2.isMainProcess(context);
    }

    /**
     * Whether the agoo notify-click activity is on the class path; probed once and cached.
     */
    public static boolean isAgooIntegrated() {
        if (sAgooIntegrated == null) {
            sAgooIntegrated = CommonUtils2.isClassAvailable("com.taobao.agoo.BaseNotifyClickActivity");
        }
        return sAgooIntegrated;
    }
}
