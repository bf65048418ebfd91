/*
 * Singleton ViewType whose getProvider always returns the same ViewFactory,
 * LocationServiceUnavailable.INSTANCE, fixed when the class loads.
 */
package app.provider;

import common.ViewFactory;
import common.ViewType;

public final class SharedProvider implements ViewType {
   public static final SharedProvider INSTANCE = new SharedProvider();
   private static final ViewFactory provider = LocationServiceUnavailable.INSTANCE;

   private SharedProvider() {
   }

   @Override
   public ViewFactory getProvider() {
      return provider;
   }
}
