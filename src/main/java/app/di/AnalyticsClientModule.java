/*
 * Supplies a PhoneNumberUtil from AppModule.INSTANCE.provideAnalyticsInstance(); Dagger's
 * checkNotNullFromProvides throws a NullPointerException if that returns null.
 */
package app.di;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public abstract class AnalyticsClientModule implements dagger.internal.Factory {
  public static PhoneNumberUtil provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalyticsInstance());
  }
}
