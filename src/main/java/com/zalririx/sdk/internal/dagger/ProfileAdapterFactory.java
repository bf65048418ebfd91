/*
 * Provides the CommunityHttpAdapter binding. get() hands the resolved Retrofit to the static
 * provideProfileAdapter, which calls the module and checks the result for null.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter;

/**
 * Supplies a CommunityHttpAdapter from SdkModule.createCommunityHttpAdapter. Its one dependency
 * is a retrofit2.Retrofit, resolved on each get().
 */
public final class ProfileAdapterFactory implements dagger.internal.Factory<CommunityHttpAdapter> {
  private final SdkModule module;

  private final javax.inject.Provider<retrofit2.Retrofit> authorizedProvider;

  @Override
  public CommunityHttpAdapter get() {
    return provideProfileAdapter(module, authorizedProvider.get());
  }

  public static ProfileAdapterFactory create(SdkModule module,
      javax.inject.Provider<retrofit2.Retrofit> authorizedProvider) {
    return new ProfileAdapterFactory(module, authorizedProvider);
  }

  public static CommunityHttpAdapter provideProfileAdapter(SdkModule module,
      retrofit2.Retrofit authorized) {
    // Returns the module's adapter unchanged once the Dagger check confirms it is not null.
    // Nothing is cached, so each get() calls the module again.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCommunityHttpAdapter(authorized));
  }

  public ProfileAdapterFactory(SdkModule module, javax.inject.Provider<retrofit2.Retrofit> authorizedProvider) {
    this.module = module;
    this.authorizedProvider = authorizedProvider;
  }
}
