/*
 * Singleton screen type that hands out the shared ScreenDefinition view factory; the private
 * constructor keeps instance as its only object.
 */
package app.navigation3;

import screens.ViewFactory;
import screens.ViewType;

public final class ListScreen implements ViewType {

  public static final ListScreen instance = new ListScreen();
  private static final ViewFactory screen = ScreenDefinition.instance;

  private ListScreen() {}

  @Override
  public ViewFactory getViewFactory() {
    return screen;
  }
}
