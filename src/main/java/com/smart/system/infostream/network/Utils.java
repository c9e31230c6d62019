package com.smart.system.infostream.network;

import com.smart.system.infostream.data.InfoConfigModel;

/**
 * Request settings of the feed module taken from the server config.
 */
public class Utils {

    /**
     * How often a request is signed again and retried when the server rejects its signature: once
     * when the config's "apirssretry" is on, else never.
     */
    public static int getSignatureAuthFailedRetryCount() {
        return InfoConfigModel.getConfigBean().isApiRssRetry() ? 1 : 0;
    }
}
