package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

/**
 * The data versions sent with the config response: the same fields as InfoStreamListVer.
 */
@Keep
public class InfoStreamConfigVer extends InfoStreamListVer {
}
