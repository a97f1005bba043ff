/*
 * Holds seventeen integer dimension-resource identifiers, numbered consecutively from 2131165380
 * to 2131165396: ad-indicator sizes and margins, default and zero margins, text sizes,
 * call-to-action button heights and layout weights.
 */
package com.weldera.ads.google;

public final class R$dimen {
  public static final int gnt_ad_indicator_bar_height = 2131165380;
  public static final int gnt_ad_indicator_bottom_margin = 2131165381;
  public static final int gnt_ad_indicator_height = 2131165382;
  public static final int gnt_ad_indicator_text_size = 2131165383;
  public static final int gnt_ad_indicator_top_margin = 2131165384;
  public static final int gnt_ad_indicator_width = 2131165385;
  public static final int gnt_default_margin = 2131165386;
  /**
   * The weight entries here and below are only resource identifiers, not the weights themselves;
   * the real value must be looked up in resources through the identifier.
   */
  public static final int gnt_media_view_weight = 2131165387;
  public static final int gnt_medium_cta_button_height = 2131165388;
  public static final int gnt_medium_template_bottom_weight = 2131165389;
  public static final int gnt_medium_template_top_weight = 2131165390;
  public static final int gnt_no_margin = 2131165391;
  public static final int gnt_no_size = 2131165392;
  public static final int gnt_small_cta_button_height = 2131165393;
  public static final int gnt_text_row_weight = 2131165394;
  public static final int gnt_text_size_large = 2131165395;
  public static final int gnt_text_size_small = 2131165396;

  private R$dimen() {}
}
