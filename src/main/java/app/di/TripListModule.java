/*
 * Builds a NetworkService by forwarding seven dependencies (the AuthApi, SdkRepository,
 * AuthErrorMapper, SourceProvider, HttpErrorMapper, Locale and sdkManager), in that order, to
 * AppModule.INSTANCE.provideAccountRepository(); Dagger's checkNotNullFromProvides throws
 * NullPointerException if it returns null.
 */
package app.di;

import app.auth.errors.AuthErrorMapper;
import app.dispatch.SourceProvider;
import app.info.ZalririxSdkManager;
import app.network.AuthApi;
import app.network.NetworkService;
import app.network5.HttpErrorMapper;
import app.sdkconfig.SdkRepository;

import java.util.Locale;

public abstract class TripListModule implements dagger.internal.Factory {
  public static NetworkService provide(AuthApi api, SdkRepository repo, AuthErrorMapper errorMapper,
      SourceProvider sourceProvider, HttpErrorMapper httpErrorMapper, Locale locale,
      ZalririxSdkManager sdkManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountRepository(api, repo, errorMapper, sourceProvider, httpErrorMapper, locale, sdkManager));
  }
}
