package com.smart.system.commonlib.analysis;

import com.smart.system.commonlib.CommonUtils2;

/**
 * Whether the TalkingData SDK (TalkingDataSDK) is in the app; the check runs once.
 */
public class TalkingDataHelper {

    private static Boolean sAvailable;

    public static boolean isAvailable() {
        if (sAvailable == null) {
            sAvailable = CommonUtils2.isClassAvailable("com.tendcloud.tenddata.TalkingDataSDK");
        }
        return sAvailable;
    }
}
