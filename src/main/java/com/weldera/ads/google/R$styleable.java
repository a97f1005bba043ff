/*
 * Pairs each attribute array with the index of its entry; every array has one element, so every
 * index constant is 0.
 */
package com.weldera.ads.google;

public final class R$styleable {
  public static final int TemplateView_gnt_template_type = 0;

  public static final int MaxTemplateView_max_template_type = 0;

  public static final int PangleTemplateView_pangle_template_type = 0;

  public static final int[] MaxTemplateView;

  public static final int[] PangleTemplateView;

  public static final int[] TemplateView;

  private R$styleable() {}

  static {
    // Each array holds the matching identifier from R$attr: 2130969546 is max_template_type,
    // 2130969635 is pangle_template_type and 2130969195 is gnt_template_type.
    MaxTemplateView = new int[] { 2130969546 };
    PangleTemplateView = new int[] { 2130969635 };
    TemplateView = new int[] { 2130969195 };
  }
}
