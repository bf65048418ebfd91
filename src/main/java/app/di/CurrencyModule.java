/*
 * Hands the Locale to AppModule.INSTANCE.provideDateFormatter() and returns the TimeFormatter,
 * which must be non-null or a NullPointerException follows.
 */
package app.di;

import format.TimeFormatter;

import java.util.Locale;

public abstract class CurrencyModule implements dagger.internal.Factory {
  public static TimeFormatter provide(Locale locale) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDateFormatter(locale));
  }
}
