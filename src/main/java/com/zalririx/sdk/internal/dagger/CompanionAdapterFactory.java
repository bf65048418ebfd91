/*
 * Wires the companion remote data source into the graph. get() pulls a Retrofit instance and a
 * CompanionMapper from their providers and hands both to provideCompanionAdapter, which calls the
 * module and rejects a null result. The factory holds no other state.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CompanionRemoteDataSource;
import com.zalririx.sdk.internal.services.companion.data.CompanionMapper;

/**
 * Supplies a CompanionRemoteDataSource from SdkModule.createCompanionRemoteDataSource, built from
 * a retrofit2.Retrofit and a CompanionMapper.
 */
public final class CompanionAdapterFactory implements dagger.internal.Factory<CompanionRemoteDataSource> {
  private final SdkModule module;

  private final javax.inject.Provider<retrofit2.Retrofit> authorizedProvider;

  private final javax.inject.Provider<CompanionMapper> companionDataSourceProvider;

  @Override
  public CompanionRemoteDataSource get() {
    // Retrofit is read before the mapper, and both are resolved again on each call, since the
    // factory adds no caching of its own.
    return provideCompanionAdapter(module, authorizedProvider.get(), companionDataSourceProvider.get());
  }

  public static CompanionAdapterFactory create(SdkModule module,
      javax.inject.Provider<retrofit2.Retrofit> authorizedProvider,
      javax.inject.Provider<CompanionMapper> companionDataSourceProvider) {
    return new CompanionAdapterFactory(module, authorizedProvider, companionDataSourceProvider);
  }

  public static CompanionRemoteDataSource provideCompanionAdapter(SdkModule module,
      retrofit2.Retrofit authorized, CompanionMapper companionDataSource) {
    // The argument order matches the module method, Retrofit first and then the mapper; swapping
    // them would not compile because the types differ.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCompanionRemoteDataSource(authorized, companionDataSource));
  }

  public CompanionAdapterFactory(SdkModule module, javax.inject.Provider<retrofit2.Retrofit> authorizedProvider,
      javax.inject.Provider<CompanionMapper> companionDataSourceProvider) {
    this.module = module;
    this.authorizedProvider = authorizedProvider;
    this.companionDataSourceProvider = companionDataSourceProvider;
  }
}
