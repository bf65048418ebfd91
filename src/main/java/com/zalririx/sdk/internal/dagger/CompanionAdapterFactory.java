package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CompanionRemoteDataSource;
import com.zalririx.sdk.internal.services.companion.data.CompanionMapper;

/**
 * Supplies a CompanionRemoteDataSource from CoreModule.createCompanionRemoteDataSource, built from
 * a Tk.y_2 and a CompanionMapper.
 */
public final class CompanionAdapterFactory implements dagger.internal.Factory<CompanionRemoteDataSource> {
  private final CoreModule module;

  private final javax.inject.Provider<Tk.y_2> jsonConverterProvider;

  private final javax.inject.Provider<CompanionMapper> companionDataSourceProvider;

  @Override
  public CompanionRemoteDataSource get() {
    return provideCompanionAdapter(module, jsonConverterProvider.get(), companionDataSourceProvider.get());
  }

  public static CompanionAdapterFactory create(CoreModule module,
      javax.inject.Provider<Tk.y_2> jsonConverterProvider,
      javax.inject.Provider<CompanionMapper> companionDataSourceProvider) {
    return new CompanionAdapterFactory(module, jsonConverterProvider, companionDataSourceProvider);
  }

  public static CompanionRemoteDataSource provideCompanionAdapter(CoreModule module,
      Tk.y_2 jsonConverter, CompanionMapper companionDataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCompanionRemoteDataSource(jsonConverter, companionDataSource));
  }

  public CompanionAdapterFactory(CoreModule module, javax.inject.Provider<Tk.y_2> jsonConverterProvider,
      javax.inject.Provider<CompanionMapper> companionDataSourceProvider) {
    this.module = module;
    this.jsonConverterProvider = jsonConverterProvider;
    this.companionDataSourceProvider = companionDataSourceProvider;
  }
}
