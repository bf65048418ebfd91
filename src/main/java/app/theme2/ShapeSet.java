package app.theme2;

import i0.r0_2;

public abstract class ShapeSet {
  private static final K.m_2 shapes;

  public static final K.m_2 getShapes() {
    return shapes;
  }

  static {
    // Calling the ColorPalette getters here initializes ColorPalette first, so its colors are
    // already set when these values are read.
    shapes = K.n_2.f(
      ColorPalette.getBackgroundColor(),
      ColorPalette.getPrimaryColor(),
      ColorPalette.getTertiaryColor(),
      0L,
      0L,
      0L,
      ColorPalette.getAccentColor(),
      r0_2.b.a(),
      ColorPalette.getErrorColor(),
      0L,
      0L,
      r0_2.b.a(),
      1592,
      null
    );
  }
}
