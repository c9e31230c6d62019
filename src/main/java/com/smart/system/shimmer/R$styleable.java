/*
 * Groups the shimmer attributes into one array, SmartShimmerFrameLayout, plus index constants
 * giving each attribute's position in it. Styled attributes read with this array come back in the
 * array's order, so a value is looked up by its matching index constant. For example,
 * SmartShimmerFrameLayout_smart_shimmer_direction is 5, and entry 5 of the array is 2130968969,
 * the value of R$attr.smart_shimmer_direction.
 */
package com.smart.system.shimmer;

public final class R$styleable {
  /**
   * Assigned once in the static block below, when the class is first initialised; being final, it
   * cannot be reassigned.
   */
  public static final int[] SmartShimmerFrameLayout;

  public static final int SmartShimmerFrameLayout_smart_shimmer_auto_start = 0;

  public static final int SmartShimmerFrameLayout_smart_shimmer_base_alpha = 1;

  public static final int SmartShimmerFrameLayout_smart_shimmer_base_color = 2;

  public static final int SmartShimmerFrameLayout_smart_shimmer_clip_to_children = 3;

  public static final int SmartShimmerFrameLayout_smart_shimmer_colored = 4;

  public static final int SmartShimmerFrameLayout_smart_shimmer_direction = 5;

  public static final int SmartShimmerFrameLayout_smart_shimmer_dropoff = 6;

  public static final int SmartShimmerFrameLayout_smart_shimmer_duration = 7;

  public static final int SmartShimmerFrameLayout_smart_shimmer_fixed_height = 8;

  public static final int SmartShimmerFrameLayout_smart_shimmer_fixed_width = 9;

  public static final int SmartShimmerFrameLayout_smart_shimmer_height_ratio = 10;

  public static final int SmartShimmerFrameLayout_smart_shimmer_highlight_alpha = 11;

  public static final int SmartShimmerFrameLayout_smart_shimmer_highlight_color = 12;

  public static final int SmartShimmerFrameLayout_smart_shimmer_intensity = 13;

  public static final int SmartShimmerFrameLayout_smart_shimmer_repeat_count = 14;

  public static final int SmartShimmerFrameLayout_smart_shimmer_repeat_delay = 15;

  public static final int SmartShimmerFrameLayout_smart_shimmer_repeat_mode = 16;

  public static final int SmartShimmerFrameLayout_smart_shimmer_shape = 17;

  public static final int SmartShimmerFrameLayout_smart_shimmer_start_delay = 18;

  public static final int SmartShimmerFrameLayout_smart_shimmer_tilt = 19;

  public static final int SmartShimmerFrameLayout_smart_shimmer_width_ratio = 20;

  static {
    // Entries must stay in step with the index constants above. Inserting or reordering one
    // without renumbering them would make each later index read a different attribute.
    SmartShimmerFrameLayout = new int[] {
      2130968964, 2130968965, 2130968966, 2130968967, 
      2130968968, 2130968969, 2130968970, 2130968971, 
      2130968972, 2130968973, 2130968974, 2130968975, 
      2130968976, 2130968977, 2130968978, 2130968979, 
      2130968980, 2130968981, 2130968982, 2130968983, 
      2130968984
    };
  }

  private R$styleable() {
  }
}
