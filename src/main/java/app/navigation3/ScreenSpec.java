/*
 * Singleton screen factory. It reports a fixed id, shares the ScreenDefinition view factory, and
 * creates a new Screen object on each newInstance call.
 */
package app.navigation3;

import screens.ScreenFactory;
import screens.ScreenInstance;
import screens.ViewFactory;

public final class ScreenSpec implements ScreenFactory {

  public static final ScreenSpec instance = new ScreenSpec();
  private static final ViewFactory screen = ScreenDefinition.instance;
  /**
   * Set once when the class initializes, so getId gives back the same value every time.
   */
  private static final int layoutId = ScreenFactory.Companion.nextId();

  private ScreenSpec() {}

  @Override
  public int getId() {
    return layoutId;
  }

  @Override
  public ViewFactory getViewFactory() {
    return screen;
  }

  @Override
  public ScreenInstance newInstance() {
    return new Screen();
  }
}
