/*
 * Integer resource identifiers for eight named entries of the shimmer package. The class holds
 * only constants, and its private constructor blocks instantiation from outside.
 */
package com.smart.system.shimmer;

public final class R$id {
  public static final int bottom_to_top = 2131296676;

  public static final int left_to_right = 2131297638;

  public static final int linear = 2131297643;

  public static final int radial = 2131297760;

  public static final int restart = 2131297775;

  public static final int reverse = 2131297778;

  public static final int right_to_left = 2131297782;

  public static final int top_to_bottom = 2131297926;

  private R$id() {
  }
}
