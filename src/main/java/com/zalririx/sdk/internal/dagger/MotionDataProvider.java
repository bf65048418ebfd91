/*
 * Supplies a MotionDataApi by resolving SharedPreferences and a DispatcherProvider and passing
 * both to SdkModule.createMotionDataRepository. The static provideMotionData does the construction
 * from ready values, while get() only resolves the two providers first. No result is kept between
 * calls.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;
import com.zalririx.sdk.internal.services.motionData.MotionDataApi;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MotionDataProvider implements Factory<MotionDataApi> {
  private final SdkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DispatcherProvider> utilsProvider;

  @Override
  public MotionDataApi get() {
    return provideMotionData(module, sharedPreferencesProvider.get(), utilsProvider.get());
  }

  public static MotionDataProvider create(SdkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DispatcherProvider> utilsProvider) {
    return new MotionDataProvider(module, sharedPreferencesProvider, utilsProvider);
  }

  public static MotionDataApi provideMotionData(SdkModule instance,
      SharedPreferences sharedPreferences, DispatcherProvider utils) {
    // A null repository from the module stops here with a NullPointerException, so consumers never
    // receive a null MotionDataApi.
    return Preconditions.checkNotNull(instance.createMotionDataRepository(sharedPreferences, utils));
  }

  public MotionDataProvider(SdkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DispatcherProvider> utilsProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.utilsProvider = utilsProvider;
  }
}
