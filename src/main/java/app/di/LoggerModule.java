package app.di;

import app.notification.settings.NotificationSettingsApi;

public abstract class LoggerModule implements dagger.internal.Factory {
  /**
   * Returns NotificationSettingsApi, although the value comes from provideWalletApi.
   */
  public static NotificationSettingsApi provide(String baseUrl, uk.z_2 client,
      Tk.h_2.a_2 converterFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWalletApi(baseUrl, client, converterFactory));
  }
}
