/*
 * Returns the DraftPaymentMethodSource from AppModule.INSTANCE.provideMetricsSink(), throwing
 * NullPointerException instead of providing null.
 */
package app.di;

import app.paymentmethod.DraftPaymentMethodSource;

public abstract class ImageModule implements dagger.internal.Factory {
  public static DraftPaymentMethodSource provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMetricsSink());
  }
}
