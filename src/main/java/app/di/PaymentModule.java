package app.di;

import tickets.TicketDataSource;
import app.api.ApiClient;

public abstract class PaymentModule implements dagger.internal.Factory {
  /**
   * The same ApiClient instance is handed to provideTicketDataSource.
   */
  public static TicketDataSource provide(ApiClient api) {
    return Mh.e_2.c(AppModule.INSTANCE.provideTicketDataSource(api));
  }
}
