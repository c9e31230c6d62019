package com.smart.system.infostream.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The content partners that a short-video entry card can open.
 */
@StringDef({EntryCpId.KUAISHOU, EntryCpId.CHUANSHANJIA, EntryCpId.DOUYIN})
@Retention(RetentionPolicy.SOURCE)
public @interface EntryCpId {
    String KUAISHOU = "kuaishou";
    String CHUANSHANJIA = "chuanshanjia";
    String DOUYIN = "douyin";
}
