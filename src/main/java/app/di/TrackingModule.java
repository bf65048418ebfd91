/*
 * Passes the NumberFormatter to AppModule.INSTANCE.providePriceFormatting() to get a
 * PriceTextFormatter; a null result throws NullPointerException.
 */
package app.di;

import format.NumberFormatter;
import format.PriceTextFormatter;

public abstract class TrackingModule implements dagger.internal.Factory {
  public static PriceTextFormatter provide(NumberFormatter format) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePriceFormatting(format));
  }
}
