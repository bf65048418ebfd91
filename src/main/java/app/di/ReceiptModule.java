package app.di;

import journey.summary.remote.RemoteApi;

public abstract class ReceiptModule implements dagger.internal.Factory {
  /**
   * baseUrl, client and converterFactory are forwarded unchanged to provideRemoteApi.
   */
  public static RemoteApi provide(String baseUrl, uk.z_2 client,
      Tk.h_2.a_2 converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteApi(baseUrl, client, converterFactory));
  }
}
