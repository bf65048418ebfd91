package app.theme2;

import i0.t0_2;

public abstract class ColorPalette {
  /**
   * All fields are static final and are set once in the static block. Any getter call, including
   * those from ShapeSet, runs that block first.
   */
  private static final long backgroundColor;
  private static final long accentColor;
  private static final long secondaryColor;
  private static final long tertiaryColor;
  private static final long primaryColor;
  private static final long surfaceColor;
  private static final long errorColor;
  private static final long onPrimaryColor;
  private static final long onSecondaryColor;
  private static final long onTertiaryColor;
  private static final long onBackgroundColor;
  private static final long onSurfaceColor;
  private static final long onErrorColor;
  private static final long primaryContainerColor;
  private static final long secondaryContainerColor;
  private static final long onSecondaryContainerColor;
  private static final long errorContainerColor;
  private static final long onErrorContainerColor;
  private static final long tertiaryContainerColor;
  private static final long surfaceVariantColor;
  private static final long inverseSurfaceColor;
  private static final long outlineColor;
  private static final long shadowColor;
  private static final long scrimColor;

  public static final long getSurfaceColor() {
    return surfaceColor;
  }

  public static final long getPrimaryColor() {
    return primaryColor;
  }

  public static final long getBackgroundColor() {
    return backgroundColor;
  }

  public static final long getErrorColor() {
    return errorColor;
  }

  public static final long getOnPrimaryColor() {
    return onPrimaryColor;
  }

  public static final long getOnSurfaceColor() {
    return onSurfaceColor;
  }

  public static final long getSecondaryColor() {
    return secondaryColor;
  }

  public static final long getOutlineColor() {
    return outlineColor;
  }

  public static final long getOnErrorColor() {
    return onErrorColor;
  }

  public static final long getTertiaryColor() {
    return tertiaryColor;
  }

  public static final long getAccentColor() {
    return accentColor;
  }

  static {
    // Every color except shadowColor goes through t0_2.c with a long literal. These literals
    // exceed Integer.MAX_VALUE, which is 2147483647; for example, 4293007924 needs the L suffix.
    // shadowColor uses t0_2.b with an int, so keep each entry on the method it uses now.
    // backgroundColor, accentColor and surfaceColor share one literal but are separate fields, so
    // changing one leaves the others unchanged.
    backgroundColor = t0_2.c(4293007924L);
    accentColor = t0_2.c(4293007924L);
    secondaryColor = t0_2.c(4284900966L);
    tertiaryColor = t0_2.c(4293980918L);
    primaryColor = t0_2.c(4291434286L);
    surfaceColor = t0_2.c(4293007924L);
    errorColor = t0_2.c(4278190080L);
    onPrimaryColor = t0_2.c(4281545523L);
    onSecondaryColor = t0_2.c(4282021278L);
    onTertiaryColor = t0_2.c(4278790606L);
    onBackgroundColor = t0_2.c(4279900698L);
    onSurfaceColor = t0_2.c(4283256141L);
    onErrorColor = t0_2.c(4294967295L);
    primaryContainerColor = t0_2.c(4282483632L);
    secondaryContainerColor = t0_2.c(4279711449L);
    onSecondaryContainerColor = t0_2.c(4288256409L);
    errorContainerColor = t0_2.c(4292665836L);
    onErrorContainerColor = t0_2.c(4279872646L);
    tertiaryContainerColor = t0_2.c(4279469671L);
    surfaceVariantColor = t0_2.c(4286611584L);
    inverseSurfaceColor = t0_2.c(4289967027L);
    outlineColor = t0_2.c(4291611852L);
    shadowColor = t0_2.b(1375731712);
    scrimColor = t0_2.c(4293585642L);
  }
}
