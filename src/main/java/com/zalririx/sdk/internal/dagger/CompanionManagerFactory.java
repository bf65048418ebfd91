/*
 * Produces the CompanionManager binding. The instance holds the module plus providers for the
 * store, the remote data source and the pass manager. get() resolves those three in that order and
 * passes them to the static provideCompanionManager, which calls the module and then the Dagger
 * null check. The remote data source requested here has the type that CompanionAdapterFactory
 * supplies, so the provider injected here decides which instance is used.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionRemoteDataSource;
import com.zalririx.sdk.internal.services.companion.data.CompanionStore;

/**
 * Supplies a CompanionManager from SdkModule.createCompanionManager, combining a CompanionStore,
 * the CompanionRemoteDataSource and a CompanionPassManager.
 */
public final class CompanionManagerFactory implements dagger.internal.Factory<CompanionManager> {
  private final SdkModule module;

  private final javax.inject.Provider<CompanionStore> companionRepositoryProvider;

  private final javax.inject.Provider<CompanionRemoteDataSource> companionAdapterProvider;

  private final javax.inject.Provider<CompanionPassManager> companionPassManagerProvider;

  @Override
  public CompanionManager get() {
    // No result is cached here, so two calls to get() make two calls to createCompanionManager.
    return provideCompanionManager(module, companionRepositoryProvider.get(), companionAdapterProvider.get(), companionPassManagerProvider.get());
  }

  public static CompanionManagerFactory create(SdkModule module,
      javax.inject.Provider<CompanionStore> companionRepositoryProvider,
      javax.inject.Provider<CompanionRemoteDataSource> companionAdapterProvider,
      javax.inject.Provider<CompanionPassManager> companionPassManagerProvider) {
    return new CompanionManagerFactory(module, companionRepositoryProvider, companionAdapterProvider, companionPassManagerProvider);
  }

  public static CompanionManager provideCompanionManager(SdkModule module,
      CompanionStore companionRepository, CompanionRemoteDataSource companionAdapter,
      CompanionPassManager companionPassManager) {
    // A null manager from the module raises a NullPointerException here rather than reaching the
    // caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createCompanionManager(companionRepository, companionAdapter, companionPassManager));
  }

  public CompanionManagerFactory(SdkModule module,
      javax.inject.Provider<CompanionStore> companionRepositoryProvider,
      javax.inject.Provider<CompanionRemoteDataSource> companionAdapterProvider,
      javax.inject.Provider<CompanionPassManager> companionPassManagerProvider) {
    // The references are stored as given, without null checks.
    this.module = module;
    this.companionRepositoryProvider = companionRepositoryProvider;
    this.companionAdapterProvider = companionAdapterProvider;
    this.companionPassManagerProvider = companionPassManagerProvider;
  }
}
