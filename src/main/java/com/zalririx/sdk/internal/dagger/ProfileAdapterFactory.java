package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter;

/**
 * Supplies a CommunityHttpAdapter from SdkModule.createCommunityHttpAdapter. Its one dependency
 * is a retrofit2.Retrofit, resolved on each get().
 */
public final class ProfileAdapterFactory implements dagger.internal.Factory<CommunityHttpAdapter> {
  private final SdkModule module;

  private final javax.inject.Provider<retrofit2.Retrofit> jsonConverterProvider;

  @Override
  public CommunityHttpAdapter get() {
    return provideProfileAdapter(module, jsonConverterProvider.get());
  }

  public static ProfileAdapterFactory create(SdkModule module,
      javax.inject.Provider<retrofit2.Retrofit> jsonConverterProvider) {
    return new ProfileAdapterFactory(module, jsonConverterProvider);
  }

  public static CommunityHttpAdapter provideProfileAdapter(SdkModule module,
      retrofit2.Retrofit jsonConverter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCommunityHttpAdapter(jsonConverter));
  }

  public ProfileAdapterFactory(SdkModule module, javax.inject.Provider<retrofit2.Retrofit> jsonConverterProvider) {
    this.module = module;
    this.jsonConverterProvider = jsonConverterProvider;
  }
}
