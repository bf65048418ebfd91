/*
 * Produces the User service from a UserHttpAdapter, a TokenNotifier, a ClientOptionsStorage and a
 * StationProvider. get() fetches the four from their providers in that order, casts each and hands
 * them to createUser. provideUser is the module step alone. Nothing is kept between calls.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.internal.adapters.https.adapters.UserHttpAdapter;
import com.zalririx.sdk.internal.services.station.StationProvider;
import com.zalririx.sdk.internal.services.user.ClientOptionsStorage;
import com.zalririx.sdk.internal.utils.TokenNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserFactory implements Factory<User> {
  private final SdkModule component;

  private final Provider adapterProvider;

  /**
   * Despite the name, this must yield a TokenNotifier, which is passed second.
   */
  private final Provider utilsProvider;

  /**
   * Must yield a ClientOptionsStorage, which is passed third to createUser.
   */
  private final Provider userServiceProvider;

  /**
   * Must yield a StationProvider. The field shares its name with that type, and it is passed last.
   */
  private final Provider stationProvider;

  public UserFactory(SdkModule component,
      Provider adapterProvider, Provider utilsProvider,
      Provider userServiceProvider, Provider stationProvider) {
    this.component = component;
    this.adapterProvider = adapterProvider;
    this.utilsProvider = utilsProvider;
    this.userServiceProvider = userServiceProvider;
    this.stationProvider = stationProvider;
  }

  @Override
  public User get() {
    return provideUser(component, (UserHttpAdapter) adapterProvider.get(), (TokenNotifier) utilsProvider.get(), (ClientOptionsStorage) userServiceProvider.get(), (StationProvider) stationProvider.get());
  }

  public static UserFactory create(SdkModule component,
      Provider adapterProvider, Provider utilsProvider,
      Provider userServiceProvider, Provider stationProvider) {
    return new UserFactory(component, adapterProvider, utilsProvider, userServiceProvider, stationProvider);
  }

  public static User provideUser(SdkModule instance, UserHttpAdapter adapter,
      TokenNotifier utils, ClientOptionsStorage userService, StationProvider stationProvider) {
    // A null User from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.createUser(adapter, utils, userService, stationProvider));
  }
}
