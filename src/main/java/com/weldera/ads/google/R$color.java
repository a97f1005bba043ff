/*
 * Holds fourteen integer color-resource identifiers, all prefixed gnt_ and running consecutively
 * from 2131099833 to 2131099846; the class only carries constants.
 */
package com.weldera.ads.google;

public final class R$color {
  public static final int gnt_ad_green = 2131099833;
  public static final int gnt_bg = 2131099834;
  public static final int gnt_bg_gray = 2131099835;
  public static final int gnt_black = 2131099836;
  public static final int gnt_blue = 2131099837;
  public static final int gnt_gray = 2131099838;
  public static final int gnt_orange_my = 2131099839;
  public static final int gnt_outline = 2131099840;
  public static final int gnt_primaryText = 2131099841;
  public static final int gnt_red = 2131099842;
  public static final int gnt_sub_text = 2131099843;
  public static final int gnt_test_background_color = 2131099844;
  public static final int gnt_test_background_color_2 = 2131099845;
  public static final int gnt_white = 2131099846;

  /**
   * The private constructor keeps code outside the class from instantiating it, so the class
   * serves only as a namespace for these constants.
   */
  private R$color() {}
}
