/*
 * Supplies a HeadersInterceptor to Dagger. The SdkModule's createCustomHeadersInterceptor builds
 * it from an HttpRequestConfig that get() takes from its provider on every call.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.HttpRequestConfig;
import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;

public final class InterceptorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider httpRequestConfigProvider;
    private final SdkModule module;

    @Override
    public HeadersInterceptor get() {
        return provideInterceptor(this.module, (HttpRequestConfig) this.httpRequestConfigProvider.get());
    }

    public static InterceptorFactory create(SdkModule module, javax.inject.Provider provider) {
        return new InterceptorFactory(module, provider);
    }

    public static HeadersInterceptor provideInterceptor(SdkModule instance, HttpRequestConfig httpRequestConfig) {
        // Throws NullPointerException instead of returning a null interceptor.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCustomHeadersInterceptor(httpRequestConfig));
    }

    /**
     * The provider argument becomes httpRequestConfigProvider, so it must yield an
     * HttpRequestConfig or get() fails at its cast.
     */
    public InterceptorFactory(SdkModule module, javax.inject.Provider provider) {
        this.module = module;
        this.httpRequestConfigProvider = provider;
    }
}
