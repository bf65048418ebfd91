/*
 * Supplies a CompanionHttpAdapter2 to Dagger. On each get() it takes a Retrofit client from its
 * provider and passes it with the SdkModule through provideHttpAdapter to
 * createCompanionHttpAdapter.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.CompanionHttpAdapter2;

public final class HttpAdapterFactory implements dagger.internal.Factory {
    private final SdkModule module;
    private final javax.inject.Provider provider;

    @Override
    public CompanionHttpAdapter2 get() {
        // A non-Retrofit value from the provider throws ClassCastException, while a null passes
        // the cast and reaches the module.
        return provideHttpAdapter(this.module, (retrofit2.Retrofit) this.provider.get());
    }

    public static HttpAdapterFactory create(SdkModule module, javax.inject.Provider provider) {
        return new HttpAdapterFactory(module, provider);
    }

    public static CompanionHttpAdapter2 provideHttpAdapter(SdkModule instance, retrofit2.Retrofit apiClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCompanionHttpAdapter(apiClient));
    }

    public HttpAdapterFactory(SdkModule module, javax.inject.Provider provider) {
        this.module = module;
        this.provider = provider;
    }
}
