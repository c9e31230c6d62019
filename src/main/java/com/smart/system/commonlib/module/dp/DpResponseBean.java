package com.smart.system.commonlib.module.dp;

import androidx.annotation.Keep;

/**
 * Answer of VivoService.getDeeplink; nothing in the app reads it yet, so it has no fields.
 */
@Keep
public class DpResponseBean {
}
