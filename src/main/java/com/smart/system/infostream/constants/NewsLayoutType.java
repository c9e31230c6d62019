/*
 * Defines the integer layout codes of news items and an annotation that restricts int values to
 * them.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        NewsLayoutType.ONLY_TEXT,
        NewsLayoutType.TITLE_BIG_IMAGE,
        NewsLayoutType.TITLE_DOUBLE_IMAGE,
        NewsLayoutType.TITLE_THREE_IMAGE,
        NewsLayoutType.ONLY_IMAGE,
        NewsLayoutType.LEFT_TEX_RIGHT_IMG,
        NewsLayoutType.VIDEO,
        NewsLayoutType.LEFT_IMG_RIGHT_TEX,
        NewsLayoutType.TOP_TXT_BOTTOM_SMALL_IMG

})
@Retention(RetentionPolicy.SOURCE)
public @interface NewsLayoutType {

    // Codes are not contiguous: 7, 8 and 11 are not defined, so code mapping these values must not
    // assume a dense range such as an array index.
    int ONLY_TEXT = 1;
    int TITLE_BIG_IMAGE = 2;
    int TITLE_DOUBLE_IMAGE = 3;
    int TITLE_THREE_IMAGE = 4;
    @Deprecated
    int ONLY_IMAGE = 5;
    int LEFT_TEX_RIGHT_IMG = 6;

    int VIDEO = 9;
    int LEFT_IMG_RIGHT_TEX = 10;

    int TOP_TXT_BOTTOM_SMALL_IMG = 12;
}
