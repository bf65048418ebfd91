/*
 * Creates a CommunityConfigApi via AppModule.INSTANCE.provideRegionConfigApi() from the base URL,
 * OkHttpClient and converter factory; Dagger rejects a null result with NullPointerException.
 */
package app.di;

import community.api.CommunityConfigApi;

public abstract class TicketModule implements dagger.internal.Factory {
  public static CommunityConfigApi provide(String baseUrl, okhttp3.OkHttpClient client,
      retrofit2.Converter.Factory converters) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRegionConfigApi(baseUrl, client, converters));
  }
}
