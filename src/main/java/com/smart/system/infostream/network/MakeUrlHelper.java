package com.smart.system.infostream.network;

import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.data.AppConstants;

/**
 * Base URLs of the feed server.
 */
public class MakeUrlHelper {

    /**
     * The test server's URL when the test environment is on, else the live one.
     */
    public static String getDomainUrl() {
        return SmartInfoStream.isTestENV() ? AppConstants.TEST_DOMAIN_URL : AppConstants.DOMAIN_URL;
    }
}
