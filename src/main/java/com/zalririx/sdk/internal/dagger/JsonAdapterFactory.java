package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter;

/**
 * Builds the AnonymousHttpAdapter on whichever Tk.y_2 the holder yields. The holder is queried on
 * every get(), and this class keeps no adapter between calls.
 */
public final class JsonAdapterFactory implements dagger.internal.Factory<AnonymousHttpAdapter> {
    private final CoreModule module;
    private final javax.inject.Provider<Tk.y_2> httpClient;

    @Override
    public AnonymousHttpAdapter get() {
        return provideJsonAdapter(module, httpClient.get());
    }

    public static JsonAdapterFactory create(CoreModule module, javax.inject.Provider<Tk.y_2> httpClient) {
        return new JsonAdapterFactory(module, httpClient);
    }

    public static AnonymousHttpAdapter provideJsonAdapter(
            CoreModule module, Tk.y_2 httpClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createJsonAdapter(httpClient));
    }

    public JsonAdapterFactory(CoreModule module, javax.inject.Provider<Tk.y_2> httpClient) {
        this.module = module;
        this.httpClient = httpClient;
    }
}
