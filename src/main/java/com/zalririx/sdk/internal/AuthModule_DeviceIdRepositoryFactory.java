/*
 * Supplies a DeviceIdRepository that AuthModule builds from SharedPreferences. create is the way
 * in from outside, since the constructor is private. Each get fetches the preferences from the
 * provider, asks the module for a repository, and lets the static helper reject a null result.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import com.zalririx.sdk.internal.utils.DeviceIdRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthModule_DeviceIdRepositoryFactory implements Provider {
  private final AuthModule module;

  private final Provider sharedPreferencesProvider;

  private AuthModule_DeviceIdRepositoryFactory(AuthModule module,
      Provider sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DeviceIdRepository get() {
    // A provider value that is not SharedPreferences fails here with ClassCastException. How the
    // repository uses the preferences is left entirely to AuthModule.
    return deviceIdRepository(module, (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static AuthModule_DeviceIdRepositoryFactory create(AuthModule module,
      Provider sharedPreferencesProvider) {
    return new AuthModule_DeviceIdRepositoryFactory(module, sharedPreferencesProvider);
  }

  public static DeviceIdRepository deviceIdRepository(AuthModule instance,
      SharedPreferences sharedPreferences) {
    DeviceIdRepository repository = instance.deviceIdRepository(sharedPreferences);
    // Throws NullPointerException when the module returns null rather than passing null on.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
