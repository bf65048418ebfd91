/*
 * Supplies a CustomerCareHttpAdapter to Dagger. get() takes a Retrofit client from the provider
 * and passes it with the SdkModule to provideAdapter, which delegates to
 * createCustomerCareHttpAdapter.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareHttpAdapter;

public final class AdapterFactory5 implements dagger.internal.Factory {
    private final SdkModule module;
    private final javax.inject.Provider provider;

    @Override
    public CustomerCareHttpAdapter get() {
        return provideAdapter(this.module, (retrofit2.Retrofit) this.provider.get());
    }

    public static AdapterFactory5 create(SdkModule module, javax.inject.Provider provider) {
        return new AdapterFactory5(module, provider);
    }

    public static CustomerCareHttpAdapter provideAdapter(SdkModule instance, retrofit2.Retrofit apiClient) {
        // A null from createCustomerCareHttpAdapter raises NullPointerException here instead of
        // reaching the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCustomerCareHttpAdapter(apiClient));
    }

    public AdapterFactory5(SdkModule module, javax.inject.Provider provider) {
        this.module = module;
        this.provider = provider;
    }
}
