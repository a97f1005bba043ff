/*
 * Holds integer identifiers for three template-type attributes; no instance can be created.
 */
package com.weldera.ads.google;

public final class R$attr {
  public static final int gnt_template_type = 2130969195;
  public static final int max_template_type = 2130969546;
  public static final int pangle_template_type = 2130969635;

  private R$attr() {}
}
