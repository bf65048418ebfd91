/*
 * Holds one U0_2, built by TypographyFactory when the class loads and shared by every caller.
 */
package app.theme2;

import K.U0_2;

public abstract class Typography {
  private static final U0_2 typography;

  public static final U0_2 getTypography() {
    return typography;
  }

  static {
    typography = TypographyFactory.create();
  }
}
