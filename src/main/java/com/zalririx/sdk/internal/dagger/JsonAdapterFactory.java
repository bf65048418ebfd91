package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter;

/**
 * Builds the AnonymousHttpAdapter on whichever retrofit2.Retrofit the holder yields. The holder is queried on
 * every get(), and this class keeps no adapter between calls.
 */
public final class JsonAdapterFactory implements dagger.internal.Factory<AnonymousHttpAdapter> {
    private final SdkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> httpClient;

    @Override
    public AnonymousHttpAdapter get() {
        return provideJsonAdapter(module, httpClient.get());
    }

    public static JsonAdapterFactory create(SdkModule module, javax.inject.Provider<retrofit2.Retrofit> httpClient) {
        return new JsonAdapterFactory(module, httpClient);
    }

    public static AnonymousHttpAdapter provideJsonAdapter(
            SdkModule module, retrofit2.Retrofit httpClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAnonymousHttpAdapter(httpClient));
    }

    public JsonAdapterFactory(SdkModule module, javax.inject.Provider<retrofit2.Retrofit> httpClient) {
        this.module = module;
        this.httpClient = httpClient;
    }
}
