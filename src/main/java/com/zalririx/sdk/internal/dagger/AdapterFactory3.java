/*
 * Supplies a TariffHttpAdapter to Dagger by passing a Retrofit client from the stored provider,
 * together with the SdkModule, to provideAdapter, which asks createTariffHttpAdapter for it. The
 * factory keeps no instance of its own.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TariffHttpAdapter;

public final class AdapterFactory3 implements dagger.internal.Factory {
    private final SdkModule module;
    private final javax.inject.Provider provider;

    /**
     * Resolves the client on every call; the cast to retrofit2.Retrofit fails if the provider yields another
     * type.
     */
    @Override
    public TariffHttpAdapter get() {
        return provideAdapter(this.module, (retrofit2.Retrofit) this.provider.get());
    }

    public static AdapterFactory3 create(SdkModule module, javax.inject.Provider provider) {
        return new AdapterFactory3(module, provider);
    }

    public static TariffHttpAdapter provideAdapter(SdkModule instance, retrofit2.Retrofit apiClient) {
        // checkNotNullFromProvides throws if the module returns null, so provideAdapter does not
        // return null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTariffHttpAdapter(apiClient));
    }

    public AdapterFactory3(SdkModule module, javax.inject.Provider provider) {
        this.module = module;
        this.provider = provider;
    }
}
