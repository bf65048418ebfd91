/*
 * Creates an AuthApi through AppModule.INSTANCE.provideAccountApi() from the base URL,
 * OkHttpClient and Retrofit converter factory; a null result throws.
 */
package app.di;

import app.network.AuthApi;

public abstract class TripModule implements dagger.internal.Factory {
  public static AuthApi provide(String baseUrl, okhttp3.OkHttpClient client,
      retrofit2.Converter.Factory converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountApi(baseUrl, client, converterFactory));
  }
}
