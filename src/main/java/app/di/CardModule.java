/*
 * Passes the ApiClient to AppModule.INSTANCE.provideBookingDataSource() and returns the
 * BookingDataSource, throwing NullPointerException if it is null.
 */
package app.di;

import trackers.BookingDataSource;
import app.api.ApiClient;

public abstract class CardModule implements dagger.internal.Factory {
  public static BookingDataSource provide(ApiClient apiClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBookingDataSource(apiClient));
  }
}
