/*
 * Defines an array of attribute identifiers from R$attr for each uikit widget, along with index
 * constants that locate each attribute in its array. Each array lists its identifiers in ascending
 * order, and the constants prefixed with that array's name count from 0 in the same order. For
 * example, SmartUikitRoundWidget_uikit_shape is 8, and entry 8 of SmartUikitRoundWidget is
 * 2130969159, which is R$attr.uikit_shape. The round widget array leaves out 2130969124, so
 * corner_bottom_left_radius drops to index 2. Five arrays are set at their declaration and two in
 * the static block.
 */
package com.smart.system.uikit;

public final class R$styleable {
  public static final int SmartUikitRoundWidget_uikit_border_color = 0;

  public static final int SmartUikitRoundWidget_uikit_border_width = 1;

  public static final int SmartUikitRoundWidget_uikit_corner_bottom_left_radius = 2;

  public static final int SmartUikitRoundWidget_uikit_corner_bottom_right_radius = 3;

  public static final int SmartUikitRoundWidget_uikit_corner_radius = 4;

  public static final int SmartUikitRoundWidget_uikit_corner_top_left_radius = 5;

  public static final int SmartUikitRoundWidget_uikit_corner_top_right_radius = 6;

  public static final int SmartUikitRoundWidget_uikit_cover_color = 7;

  public static final int SmartUikitRoundWidget_uikit_shape = 8;

  public static final int UikitErrorView_uikit_error_loading_text = 0;

  public static final int UikitErrorView_uikit_error_loading_text_color = 1;

  public static final int UikitErrorView_uikit_error_loading_text_size = 2;

  public static final int UikitErrorView_uikit_error_text_color = 3;

  public static final int UikitErrorView_uikit_error_text_size = 4;

  public static final int UikitMarqueeTextView_android_layout_width = 0;

  public static final int UikitMarqueeTextView_uikit_content_limited = 1;

  public static final int UikitMarqueeTextView_uikit_scroll_first_delay = 2;

  public static final int UikitMarqueeTextView_uikit_scroll_interval = 3;

  public static final int UikitMarqueeTextView_uikit_scroll_mode = 4;

  public static final int UikitMarqueeTextView_uikit_scroll_speed = 5;

  public static final int UikitMarqueeTextView_uikit_scroll_speed_mode = 6;

  public static final int UikitMarqueeTextView_uikit_scroll_speed_unit = 7;

  public static final int UikitRatioImageView_uikit_ratio = 0;

  /**
   * Declared without a value and filled in the static block; being final, it must be assigned
   * exactly once there.
   */
  public static final int[] UikitSettingGroup;

  public static final int UikitSettingGroup_uikit_set_divider_color = 0;

  public static final int UikitSettingGroup_uikit_set_divider_height = 1;

  public static final int UikitSettingGroup_uikit_set_divider_padding = 2;

  /**
   * Like UikitSettingGroup, filled in the static block; its twelve entries line up with the
   * UikitSettingItem_ constants 0 to 11.
   */
  public static final int[] UikitSettingItem;

  public static final int UikitSettingItem_uikit_set_arrow_tint_color = 0;

  public static final int UikitSettingItem_uikit_set_icon = 1;

  public static final int UikitSettingItem_uikit_set_subtitle = 2;

  public static final int UikitSettingItem_uikit_set_subtitle_text_color = 3;

  public static final int UikitSettingItem_uikit_set_subtitle_text_size = 4;

  public static final int UikitSettingItem_uikit_set_title = 5;

  public static final int UikitSettingItem_uikit_set_title_text_color = 6;

  public static final int UikitSettingItem_uikit_set_title_text_size = 7;

  public static final int UikitSettingItem_uikit_set_value = 8;

  public static final int UikitSettingItem_uikit_set_value_enable = 9;

  public static final int UikitSettingItem_uikit_set_value_text_color = 10;

  public static final int UikitSettingItem_uikit_set_value_text_size = 11;

  public static final int UikitStickyLinearLayout_uikit_isSticky = 0;

  public static final int[] SmartUikitRoundWidget = new int[] {
    2130969122, 2130969123, 2130969125, 2130969126, 
    2130969127, 2130969128, 2130969129, 2130969130, 
    2130969159
  };

  public static final int[] UikitErrorView = new int[] {
    2130969131, 2130969132, 2130969133, 2130969134, 
    2130969135
  };

  /**
   * Index 0 holds the one entry outside this package's R$attr range, the one named by
   * UikitMarqueeTextView_android_layout_width. The uikit_ marquee attributes follow at indices 1
   * to 7.
   */
  public static final int[] UikitMarqueeTextView = new int[] {
    0x10100f4, 2130969124, 2130969138, 2130969139, 
    2130969140, 2130969141, 2130969142, 2130969143
  };

  /**
   * The ratio image view and the sticky layout each use a one-entry array, so each reads its
   * single attribute at index 0.
   */
  public static final int[] UikitRatioImageView = new int[] {
    2130969137
  };

  public static final int[] UikitStickyLinearLayout = new int[] {
    2130969136
  };

  static {
    // The order here fixes the UikitSettingGroup_ indices: divider color 0, height 1, padding 2.
    UikitSettingGroup = new int[] {
      2130969145, 2130969146, 2130969147
    };
    UikitSettingItem = new int[] {
      2130969144, 2130969148, 2130969149, 2130969150, 
      2130969151, 2130969152, 2130969153, 2130969154, 
      2130969155, 2130969156, 2130969157, 2130969158
    };
  }

  /**
   * The private constructor keeps this constants holder from being instantiated elsewhere.
   */
  private R$styleable() {
  }
}
