package com.smart.system.infostream.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a value that names the kind of a Kuaishou content channel, as the channel list sends it.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface KsChannelType {
}
