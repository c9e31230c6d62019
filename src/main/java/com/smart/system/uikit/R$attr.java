/*
 * Resource identifiers for the uikit package's custom attributes, one per name, with values
 * running consecutively from 2130969122 to 2130969159 in name order. The R$styleable arrays in
 * this package reuse these values, each array taking a subset for one widget: round widget, error
 * view, marquee text view, ratio image view, sticky layout, setting group and setting item. A
 * widget reads an attribute by its index within that subset, not by these values directly.
 */
package com.smart.system.uikit;

public final class R$attr {
  public static final int uikit_border_color = 2130969122;

  public static final int uikit_border_width = 2130969123;

  /**
   * Belongs only to the marquee text view array, at index 1, so the round widget array skips this
   * value between border_width and corner_bottom_left_radius.
   */
  public static final int uikit_content_limited = 2130969124;

  public static final int uikit_corner_bottom_left_radius = 2130969125;

  public static final int uikit_corner_bottom_right_radius = 2130969126;

  public static final int uikit_corner_radius = 2130969127;

  public static final int uikit_corner_top_left_radius = 2130969128;

  public static final int uikit_corner_top_right_radius = 2130969129;

  public static final int uikit_cover_color = 2130969130;

  public static final int uikit_error_loading_text = 2130969131;

  public static final int uikit_error_loading_text_color = 2130969132;

  public static final int uikit_error_loading_text_size = 2130969133;

  public static final int uikit_error_text_color = 2130969134;

  public static final int uikit_error_text_size = 2130969135;

  /**
   * The sole entry of the sticky layout array, read at index 0.
   */
  public static final int uikit_isSticky = 2130969136;

  /**
   * The sole entry of the ratio image view array, read at index 0.
   */
  public static final int uikit_ratio = 2130969137;

  public static final int uikit_scroll_first_delay = 2130969138;

  public static final int uikit_scroll_interval = 2130969139;

  public static final int uikit_scroll_mode = 2130969140;

  public static final int uikit_scroll_speed = 2130969141;

  public static final int uikit_scroll_speed_mode = 2130969142;

  public static final int uikit_scroll_speed_unit = 2130969143;

  public static final int uikit_set_arrow_tint_color = 2130969144;

  public static final int uikit_set_divider_color = 2130969145;

  public static final int uikit_set_divider_height = 2130969146;

  public static final int uikit_set_divider_padding = 2130969147;

  public static final int uikit_set_icon = 2130969148;

  public static final int uikit_set_subtitle = 2130969149;

  public static final int uikit_set_subtitle_text_color = 2130969150;

  public static final int uikit_set_subtitle_text_size = 2130969151;

  public static final int uikit_set_title = 2130969152;

  public static final int uikit_set_title_text_color = 2130969153;

  public static final int uikit_set_title_text_size = 2130969154;

  public static final int uikit_set_value = 2130969155;

  public static final int uikit_set_value_enable = 2130969156;

  public static final int uikit_set_value_text_color = 2130969157;

  public static final int uikit_set_value_text_size = 2130969158;

  public static final int uikit_shape = 2130969159;

  /**
   * The private constructor keeps this constants holder from being instantiated elsewhere.
   */
  private R$attr() {
  }
}
