/*
 * Builds a NotificationSettingsApi via AppModule.INSTANCE.provideWalletApi(), forwarding the base
 * URL, OkHttpClient and Retrofit converter factory unchanged; Dagger's check throws if the result
 * is null.
 */
package app.di;

import app.notification.settings.NotificationSettingsApi;

public abstract class LoggerModule implements dagger.internal.Factory {
  public static NotificationSettingsApi provide(String baseUrl, okhttp3.OkHttpClient client,
      retrofit2.Converter.Factory converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWalletApi(baseUrl, client, converterFactory));
  }
}
