package com.smart.system.commonlib.network.bean;

import androidx.annotation.Keep;

/**
 * Request body of NavApi.checkFeed; nothing in the app sends it yet, so it has no fields.
 */
@Keep
public class FeedCheckBody {
}
