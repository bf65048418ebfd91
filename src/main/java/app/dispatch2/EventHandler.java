/*
 * Declares a no-argument handle action and a factory that creates handlers from a drawable source
 * and a descriptor. FACTORY holds a DispatcherFactory.
 */
package app.dispatch2;

import app.descriptor.Descriptor;

public interface EventHandler {
  void handle();

  public static interface HandlerFactory {
    public static final Singleton INSTANCE = Singleton.INSTANCE;
    public static final HandlerFactory FACTORY = new EventDispatcher.DispatcherFactory();

    EventHandler create(DrawableSource drawable, Descriptor input);

    public static final class Singleton {
      static final Singleton INSTANCE = new Singleton();

      /**
       * The private constructor leaves INSTANCE as the only Singleton.
       */
      private Singleton() {
      }
    }
  }
}
