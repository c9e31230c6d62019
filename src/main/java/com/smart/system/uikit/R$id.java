/*
 * Resource identifiers for view ids and other named entries in the uikit package. Values rise with
 * name order in character-code order, which puts the upper-case CIRCLE and RECT first. They are
 * unique but not consecutive, so no constant can be derived from another by adding an offset.
 */
package com.smart.system.uikit;

public final class R$id {
  public static final int CIRCLE = 2131296257;

  public static final int RECT = 2131296264;

  public static final int arrow = 2131296649;

  public static final int btnSwitch = 2131296734;

  public static final int button_layout = 2131296752;

  public static final int content = 2131296804;

  public static final int errImage = 2131296846;

  public static final int errMessage = 2131296847;

  public static final int errorPanel = 2131296850;

  public static final int icon = 2131296895;

  public static final int message = 2131297663;

  public static final int mode_dp = 2131297670;

  public static final int mode_forever = 2131297671;

  public static final int mode_interval = 2131297672;

  public static final int mode_once = 2131297673;

  public static final int mode_px = 2131297674;

  public static final int mode_uniform = 2131297675;

  public static final int negativeTextView = 2131297699;

  public static final int positiveTextView = 2131297741;

  public static final int redDot = 2131297767;

  public static final int shimmerCntr = 2131297818;

  public static final int title = 2131297899;

  public static final int tvShimmer = 2131298005;

  public static final int tvSubtitle = 2131298008;

  public static final int tvTitle = 2131298014;

  public static final int tvValue = 2131298020;

  public static final int uikit_view_offset_helper = 2131298060;

  private R$id() {
  }
}
