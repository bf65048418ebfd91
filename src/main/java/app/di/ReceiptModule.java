/*
 * Creates a RemoteApi through AppModule.INSTANCE.provideRemoteApi() from the base URL,
 * OkHttpClient and converter factory, all forwarded as given; a null result throws.
 */
package app.di;

import journey.summary.remote.RemoteApi;

public abstract class ReceiptModule implements dagger.internal.Factory {
  public static RemoteApi provide(String baseUrl, okhttp3.OkHttpClient client,
      retrofit2.Converter.Factory converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteApi(baseUrl, client, converterFactory));
  }
}
