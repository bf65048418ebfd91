package app.di;

import community.api.CommunityConfigApi;

public abstract class TicketModule implements dagger.internal.Factory {
  /**
   * baseUrl, client and converters are forwarded unchanged to provideRegionConfigApi.
   */
  public static CommunityConfigApi provide(String baseUrl, uk.z_2 client,
      Tk.h_2.a_2 converters) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRegionConfigApi(baseUrl, client, converters));
  }
}
