/*
 * Builds an AccountManagement2 by forwarding five dependencies (the CommunityConfigApi,
 * UserPreferencesRepository, UserRepository, sdkManager and SourceProvider), in that order, to
 * AppModule.INSTANCE.provideRegionRepository(); Dagger throws NullPointerException if the result
 * is null.
 */
package app.di;

import app.account.AccountManagement2;
import app.account2.UserPreferencesRepository;
import app.dispatch.SourceProvider;
import app.info.ZalririxSdkManager;
import app.repository.UserRepository;
import community.api.CommunityConfigApi;

public abstract class RouteModule implements dagger.internal.Factory {
  public static AccountManagement2 provide(CommunityConfigApi api,
      UserPreferencesRepository preferences, UserRepository userRepository,
      ZalririxSdkManager sdkManager, SourceProvider sourceProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRegionRepository(api, preferences, userRepository, sdkManager, sourceProvider));
  }
}
