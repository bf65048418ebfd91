/*
 * Passes the ApiClient to AppModule.INSTANCE.provideRegionService() and returns the
 * JourneyFeedbackRepository, rejecting null with NullPointerException.
 */
package app.di;

import app.api.ApiClient;
import community.api.JourneyFeedbackRepository;

public abstract class SessionStoreModule implements dagger.internal.Factory {
  public static JourneyFeedbackRepository provide(ApiClient api) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRegionService(api));
  }
}
