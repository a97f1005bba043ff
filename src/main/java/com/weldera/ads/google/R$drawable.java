/*
 * Holds integer drawable-resource identifiers for backgrounds, outline and rounded shapes, and
 * call-to-action backgrounds.
 */
package com.weldera.ads.google;

public final class R$drawable {
  public static final int gnt_home_bg = 2131230903;
  public static final int gnt_my_cta_bg = 2131230904;
  public static final int gnt_outline_shape = 2131230905;
  public static final int gnt_outline_shape1 = 2131230906;
  public static final int gnt_pangle_bg = 2131230907;
  public static final int gnt_pangle_bg2 = 2131230908;
  public static final int gnt_pangle_bt_bg = 2131230909;
  public static final int gnt_pangle_cta_bg = 2131230910;
  public static final int gnt_rounded_corners_shape = 2131230911;
  /**
   * This value skips 2131230912 and 2131230913 after the run ending at 2131230911, so an
   * identifier here cannot be worked out by adding an offset to its neighbour.
   */
  public static final int home_native_bg2 = 2131230914;

  private R$drawable() {}
}
