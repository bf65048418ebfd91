/*
 * Supplies a retrofit2.Retrofit built by SdkModule.createAuthorizedHttpClient from five inputs:
 * the SDK parameters, an okhttp3.Interceptor, a ServerClockInterceptor, a HeadersInterceptor and
 * an SdkHeadersInterceptor. Each get() reads the five holders in that order and hands the values
 * to provideHttpClient. That method passes them on in the same order and fails on a null result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

/**
 * Builds the client from createAuthorizedHttpClient. Unlike HttpClientWithoutAuthFactory, it also
 * takes a ServerClockInterceptor, so the two retrofit2.Retrofit factories differ in that interceptor and in
 * the module method.
 */
public final class HttpClientFactory2 implements dagger.internal.Factory<retrofit2.Retrofit> {
    private final SdkModule module;
    private final javax.inject.Provider<ZalririxSdkParameters> parameters;
    /**
     * This is the okhttp3.Interceptor passed as createAuthorizedHttpClient's second argument. The
     * ServerClockInterceptor, HeadersInterceptor and SdkHeadersInterceptor holders each have their
     * own type, so only this holder takes a plain Interceptor.
     */
    private final javax.inject.Provider<okhttp3.Interceptor> httpConfig;
    private final javax.inject.Provider<ServerClockInterceptor> authInterceptor;
    private final javax.inject.Provider<HeadersInterceptor> retryInterceptor;
    private final javax.inject.Provider<SdkHeadersInterceptor> loggingInterceptor;

    @Override
    public retrofit2.Retrofit get() {
        // Each call reads all five holders again and asks the module again. Repeated get() calls
        // share a client only if the component scopes this binding.
        return provideHttpClient(
                module,
                parameters.get(),
                httpConfig.get(),
                authInterceptor.get(),
                retryInterceptor.get(),
                loggingInterceptor.get());
    }

    /**
     * create() and the constructor are interchangeable, and both store the holders without reading
     * them.
     */
    public static HttpClientFactory2 create(
            SdkModule module,
            javax.inject.Provider<ZalririxSdkParameters> parameters,
            javax.inject.Provider<okhttp3.Interceptor> httpConfig,
            javax.inject.Provider<ServerClockInterceptor> authInterceptor,
            javax.inject.Provider<HeadersInterceptor> retryInterceptor,
            javax.inject.Provider<SdkHeadersInterceptor> loggingInterceptor) {
        return new HttpClientFactory2(
                module, parameters, httpConfig, authInterceptor, retryInterceptor, loggingInterceptor);
    }

    public static retrofit2.Retrofit provideHttpClient(
            SdkModule module,
            ZalririxSdkParameters parameters,
            okhttp3.Interceptor httpConfig,
            ServerClockInterceptor authInterceptor,
            HeadersInterceptor retryInterceptor,
            SdkHeadersInterceptor loggingInterceptor) {
        // checkNotNullFromProvides throws a NullPointerException if createAuthorizedHttpClient
        // returns null, so get() never yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.createAuthorizedHttpClient(
                        parameters, httpConfig, authInterceptor, retryInterceptor, loggingInterceptor));
    }

    public HttpClientFactory2(
            SdkModule module,
            javax.inject.Provider<ZalririxSdkParameters> parameters,
            javax.inject.Provider<okhttp3.Interceptor> httpConfig,
            javax.inject.Provider<ServerClockInterceptor> authInterceptor,
            javax.inject.Provider<HeadersInterceptor> retryInterceptor,
            javax.inject.Provider<SdkHeadersInterceptor> loggingInterceptor) {
        this.module = module;
        this.parameters = parameters;
        this.httpConfig = httpConfig;
        this.authInterceptor = authInterceptor;
        this.retryInterceptor = retryInterceptor;
        this.loggingInterceptor = loggingInterceptor;
    }
}
