/*
 * Defines the integer content kinds, image-text, video and novel, and an annotation limiting int
 * values to them.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        NewsType.NEWS_IMGTXT,
        NewsType.NEWS_VIDEO,
        NewsType.NOVEL,
})
@Retention(RetentionPolicy.SOURCE)
public @interface NewsType {
    int NEWS_IMGTXT = 0;
    int NEWS_VIDEO = 1;
    int NOVEL = 101;
}
