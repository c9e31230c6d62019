/*
 * Defines the integer view types of feed list items and an annotation that restricts int values to
 * them. Several types reuse NewsLayoutType values, so a layout code can serve as a view type
 * directly.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        ItemViewType.INVALID,
        ItemViewType.PURE_TEXT,
        ItemViewType.TITLE_BIG_IMAGE,
        ItemViewType.TITLE_DOUBLE_IMAGE,
        ItemViewType.TITLE_THREE_IMAGE,
        ItemViewType.PURE_IMAGE,
        ItemViewType.LEFT_TEX_RIGHT_IMG,
        ItemViewType.VIDEO,
        ItemViewType.HOT_WORD,
        ItemViewType.LEFT_IMG_RIGHT_TXT,

        ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG,
        ItemViewType.AD_PLACE,
        ItemViewType.ENTRY_PLACE,

        ItemViewType.TT_XSP_HORI_SCROLL_CARD_LARGE,
        ItemViewType.TT_XSP_HORI_SCROLL_CARD_SMALL,
        ItemViewType.TT_XSP_SINGLE_CARD,
        ItemViewType.TT_XSP_SINGLE_CARD_CUSTOM_HEIGHT,
        ItemViewType.DY_XSP_HORI_SCROLL_CARD,
        ItemViewType.DY_XSP_SINGLE_CARD,
        ItemViewType.DY_XSP_SINGLE_PORTRAIT_CARD,


})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemViewType {

    int INVALID = -1;
    int PURE_TEXT = NewsLayoutType.ONLY_TEXT;
    int TITLE_BIG_IMAGE = NewsLayoutType.TITLE_BIG_IMAGE;
    int TITLE_DOUBLE_IMAGE = NewsLayoutType.TITLE_DOUBLE_IMAGE;
    int TITLE_THREE_IMAGE = NewsLayoutType.TITLE_THREE_IMAGE;
    @Deprecated
    int PURE_IMAGE = NewsLayoutType.ONLY_IMAGE;
    int LEFT_TEX_RIGHT_IMG = NewsLayoutType.LEFT_TEX_RIGHT_IMG;

    int VIDEO = NewsLayoutType.VIDEO;
    @Deprecated
    int HOT_WORD = 10;

    // HOT_WORD and LEFT_IMG_RIGHT_TXT are the literals 10 and 11, not taken from NewsLayoutType,
    // whose LEFT_IMG_RIGHT_TEX is 10; changing either side does not update the other.
    int LEFT_IMG_RIGHT_TXT = 11;
    int TOP_TXT_BOTTOM_SMALL_IMG = NewsLayoutType.TOP_TXT_BOTTOM_SMALL_IMG;
    // The two placement types are negative, so they cannot match any layout code, all of which are
    // positive.
    int AD_PLACE = -21;
    int ENTRY_PLACE = -22;
    // The small-video card types use 31 to 34 and 51 to 53, apart from the layout codes 1 to 12.
    int TT_XSP_HORI_SCROLL_CARD_LARGE = 31;
    int TT_XSP_HORI_SCROLL_CARD_SMALL = 32;
    int TT_XSP_SINGLE_CARD = 33;
    int TT_XSP_SINGLE_CARD_CUSTOM_HEIGHT = 34;
    int DY_XSP_HORI_SCROLL_CARD = 51;
    int DY_XSP_SINGLE_CARD = 52;
    int DY_XSP_SINGLE_PORTRAIT_CARD = 53;

}
