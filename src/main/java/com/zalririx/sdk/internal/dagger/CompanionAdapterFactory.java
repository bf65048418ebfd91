package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CompanionRemoteDataSource;
import com.zalririx.sdk.internal.services.companion.data.CompanionMapper;

/**
 * Supplies a CompanionRemoteDataSource from SdkModule.createCompanionRemoteDataSource, built from
 * a retrofit2.Retrofit and a CompanionMapper.
 */
public final class CompanionAdapterFactory implements dagger.internal.Factory<CompanionRemoteDataSource> {
  private final SdkModule module;

  private final javax.inject.Provider<retrofit2.Retrofit> jsonConverterProvider;

  private final javax.inject.Provider<CompanionMapper> companionDataSourceProvider;

  @Override
  public CompanionRemoteDataSource get() {
    return provideCompanionAdapter(module, jsonConverterProvider.get(), companionDataSourceProvider.get());
  }

  public static CompanionAdapterFactory create(SdkModule module,
      javax.inject.Provider<retrofit2.Retrofit> jsonConverterProvider,
      javax.inject.Provider<CompanionMapper> companionDataSourceProvider) {
    return new CompanionAdapterFactory(module, jsonConverterProvider, companionDataSourceProvider);
  }

  public static CompanionRemoteDataSource provideCompanionAdapter(SdkModule module,
      retrofit2.Retrofit jsonConverter, CompanionMapper companionDataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCompanionRemoteDataSource(jsonConverter, companionDataSource));
  }

  public CompanionAdapterFactory(SdkModule module, javax.inject.Provider<retrofit2.Retrofit> jsonConverterProvider,
      javax.inject.Provider<CompanionMapper> companionDataSourceProvider) {
    this.module = module;
    this.jsonConverterProvider = jsonConverterProvider;
    this.companionDataSourceProvider = companionDataSourceProvider;
  }
}
