/*
 * Supplies a CompanionPassManager to Dagger. get() fetches a CompanionHttpAdapter2 from its
 * provider and passes it with the SdkModule to provideCompanionPassManager, which calls
 * createCompanionPassManager and rejects null.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.companion.CompanionPassManager;
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionHttpAdapter2;

public final class CompanionPassManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider companionHttpAdapterProvider;
    private final SdkModule module;

    @Override
    public CompanionPassManager get() {
        // The provider is read on every call, so each manager gets whatever adapter the provider
        // returns at that moment. A value of the wrong type throws ClassCastException here.
        return provideCompanionPassManager(this.module, (CompanionHttpAdapter2) this.companionHttpAdapterProvider.get());
    }

    public static CompanionPassManagerFactory create(SdkModule module, javax.inject.Provider provider) {
        return new CompanionPassManagerFactory(module, provider);
    }

    public static CompanionPassManager provideCompanionPassManager(SdkModule instance, CompanionHttpAdapter2 companionHttpAdapter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCompanionPassManager(companionHttpAdapter));
    }

    /**
     * The parameter named provider is kept as companionHttpAdapterProvider, so it must supply a
     * CompanionHttpAdapter2.
     */
    public CompanionPassManagerFactory(SdkModule module, javax.inject.Provider provider) {
        this.module = module;
        this.companionHttpAdapterProvider = provider;
    }
}
