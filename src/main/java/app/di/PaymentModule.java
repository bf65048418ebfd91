/*
 * Passes the ApiClient to AppModule.INSTANCE.provideTicketDataSource() and returns the
 * TicketDataSource, which Dagger requires to be non-null.
 */
package app.di;

import stations.TicketDataSource;
import app.api.ApiClient;

public abstract class PaymentModule implements dagger.internal.Factory {
  public static TicketDataSource provide(ApiClient api) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTicketDataSource(api));
  }
}
