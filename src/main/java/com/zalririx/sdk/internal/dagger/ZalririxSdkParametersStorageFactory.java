/*
 * Builds the ZalririxSdkParametersStorage by calling SdkModule.createParametersStorage with the
 * SharedPreferences resolved at each get(); the factory stores only the module and the provider,
 * never a storage instance.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;

import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ZalririxSdkParametersStorage backed by the SharedPreferences from preferencesProvider.
 * PreferencesWrapperFactory also takes a SharedPreferences provider, so both depend on the same
 * binding type.
 */
public final class ZalririxSdkParametersStorageFactory implements Factory<ZalririxSdkParametersStorage> {
  private final SdkModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  @Override
  public ZalririxSdkParametersStorage get() {
    // The preferences are requested from the provider every time, so the storage always uses
    // whatever SharedPreferences that binding yields at call time.
    return provideParametersStorage(module, preferencesProvider.get());
  }

  public static ZalririxSdkParametersStorageFactory create(SdkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ZalririxSdkParametersStorageFactory(module, preferencesProvider);
  }

  public static ZalririxSdkParametersStorage provideParametersStorage(SdkModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides rejects a null storage with NullPointerException and otherwise
    // returns the module's object unchanged.
    return Preconditions.checkNotNullFromProvides(instance.createParametersStorage(preferences));
  }

  public ZalririxSdkParametersStorageFactory(SdkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }
}
