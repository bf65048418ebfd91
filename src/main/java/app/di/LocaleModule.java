/*
 * Returns the NumberFormatter that AppModule.INSTANCE.providePriceFormatter() builds for the given
 * Locale; a null result makes Dagger's check throw.
 */
package app.di;

import format.NumberFormatter;

import java.util.Locale;

public abstract class LocaleModule implements dagger.internal.Factory {
  public static NumberFormatter provide(Locale locale) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePriceFormatter(locale));
  }
}
