package app.di;

import format.NumberFormatter;
import format.PriceTextFormatter;

public abstract class TrackingModule implements dagger.internal.Factory {
  /**
   * Forwards the injected NumberFormatter unchanged to providePriceFormatting.
   */
  public static PriceTextFormatter provide(NumberFormatter format) {
    return Mh.e_2.c(AppModule.INSTANCE.providePriceFormatting(format));
  }
}
