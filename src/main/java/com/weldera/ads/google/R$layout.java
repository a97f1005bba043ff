/*
 * Holds four layout-resource identifiers; admod_native_view is a compile-time constant, and the
 * other three are set in the static block.
 */
package com.weldera.ads.google;

public final class R$layout {
  public static final int admod_native_view = 2131492932;

  public static final int gnt_medium_template_view;

  public static final int gnt_my_template_view;

  public static final int gnt_small_template_view;

  private R$layout() {}

  static {
    // Because they are assigned here, these three are not inlined into callers and cannot be used
    // as case labels.
    gnt_medium_template_view = 2131493048;
    gnt_my_template_view = 2131493049;
    gnt_small_template_view = 2131493050;
  }
}
