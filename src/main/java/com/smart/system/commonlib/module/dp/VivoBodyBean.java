package com.smart.system.commonlib.module.dp;

import androidx.annotation.Keep;

/**
 * Request body of VivoService.getDeeplink; nothing in the app sends it yet, so it has no fields.
 */
@Keep
public class VivoBodyBean {
}
