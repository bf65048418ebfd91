/*
 * Supplies the DeviceIdRepository by wrapping the SharedPreferences from sharedPreferencesProvider
 * through SdkModule.createDeviceIdRepository. StringProviderFactory consumes this type to obtain
 * the device id string.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;

import com.zalririx.sdk.internal.utils.DeviceIdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesWrapperFactory implements Factory<DeviceIdRepository> {
  private final SdkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  @Override
  public DeviceIdRepository get() {
    // The SharedPreferences instance is requested on every get(), so the factory holds no
    // reference to it.
    return providePreferencesWrapper(module, sharedPreferencesProvider.get());
  }

  public static PreferencesWrapperFactory create(SdkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesWrapperFactory(module, sharedPreferencesProvider);
  }

  public static DeviceIdRepository providePreferencesWrapper(SdkModule instance,
      SharedPreferences preferences) {
    // A null repository from the module fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createDeviceIdRepository(preferences));
  }

  public PreferencesWrapperFactory(SdkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
}
