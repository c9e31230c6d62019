package com.smart.system.commonlib.network.bean;

import androidx.annotation.Keep;

/**
 * Request body of NavApi.uploadActiveLog; nothing in the app sends it yet, so it has no fields.
 */
@Keep
public class UploadMyDeviceBody {
}
