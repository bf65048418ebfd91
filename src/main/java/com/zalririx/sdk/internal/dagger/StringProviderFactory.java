/*
 * Supplies a String obtained from SdkModule.getOrCreateDeviceId, given a DeviceIdRepository, the
 * type PreferencesWrapperFactory produces; the factory does no caching, so each get() calls the
 * module again.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.utils.DeviceIdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringProviderFactory implements Factory<String> {
  private final SdkModule module;

  private final Provider<DeviceIdRepository> preferencesWrapperProvider;

  @Override
  public String get() {
    // The repository is resolved first, then handed to the module; any String the module returns
    // other than null is passed through unchanged.
    return provideString(module, preferencesWrapperProvider.get());
  }

  public static StringProviderFactory create(SdkModule module,
      Provider<DeviceIdRepository> preferencesWrapperProvider) {
    return new StringProviderFactory(module, preferencesWrapperProvider);
  }

  public static String provideString(SdkModule instance,
      DeviceIdRepository preferencesWrapper) {
    return Preconditions.checkNotNullFromProvides(instance.getOrCreateDeviceId(preferencesWrapper));
  }

  public StringProviderFactory(SdkModule module,
      Provider<DeviceIdRepository> preferencesWrapperProvider) {
    this.module = module;
    this.preferencesWrapperProvider = preferencesWrapperProvider;
  }
}
