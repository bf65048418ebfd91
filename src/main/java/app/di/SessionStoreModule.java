package app.di;

import app.api.ApiClient;
import community.api.JourneyFeedbackRepository;

public abstract class SessionStoreModule implements dagger.internal.Factory {
  /**
   * Returns JourneyFeedbackRepository, although the value comes from provideRegionService.
   */
  public static JourneyFeedbackRepository provide(ApiClient api) {
    return Mh.e_2.c(AppModule.INSTANCE.provideRegionService(api));
  }
}
