/*
 * Holds integer view-identifier constants; some are assigned where they are declared and the rest
 * in a static initializer, which changes how callers see them.
 */
package com.weldera.ads.google;

public final class R$id {
  public static final int ad_notification_view = 2131296344;

  public static final int background;

  public static final int body;

  public static final int cl_content = 2131296478;

  public static final int content = 2131296504;

  public static final int cta;

  public static final int headline = 2131296705;

  public static final int icon;

  public static final int media_view;

  public static final int middle = 2131297128;

  public static final int native_ad_view;

  public static final int primary;

  public static final int rating_bar;

  public static final int row_two = 2131297310;

  public static final int secondary;

  private R$id() {}

  static {
    // Fields assigned here are not compile-time constants, so javac does not inline them into
    // other classes and they cannot serve as switch case labels; callers read the field at run
    // time instead.
    background = 2131296370;
    body = 2131296383;
    cta = 2131296526;
    icon = 2131296716;
    media_view = 2131296952;
    native_ad_view = 2131297164;
    primary = 2131297239;
    rating_bar = 2131297249;
    secondary = 2131297344;
  }
}
