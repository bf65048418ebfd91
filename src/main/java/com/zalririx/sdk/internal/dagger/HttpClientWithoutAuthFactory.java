/*
 * Supplies a retrofit2.Retrofit from SdkModule.createV1HttpClient. It uses the SDK parameters, an
 * okhttp3.Interceptor, a HeadersInterceptor and an SdkHeadersInterceptor, read from their holders
 * on each get(). The static provideHttpClient forwards those four values in the same order and
 * rejects a null result. create() and the constructor only store the holders.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor;
import com.zalririx.sdk.internal.adapters.https.interceptors.SdkHeadersInterceptor;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

/**
 * Builds the retrofit2.Retrofit from createV1HttpClient. It takes the same okhttp3.Interceptor httpConfig as
 * HttpClientFactory2 but no ServerClockInterceptor, and that interceptor is what separates the two
 * clients.
 */
public final class HttpClientWithoutAuthFactory implements dagger.internal.Factory<retrofit2.Retrofit> {
    private final SdkModule module;
    private final javax.inject.Provider<ZalririxSdkParameters> parameters;
    /**
     * Only this holder carries a plain okhttp3.Interceptor. The other two interceptor holders are
     * typed as HeadersInterceptor and SdkHeadersInterceptor, so they cannot be swapped with it by
     * mistake.
     */
    private final javax.inject.Provider<okhttp3.Interceptor> httpConfig;
    private final javax.inject.Provider<HeadersInterceptor> retryInterceptor;
    private final javax.inject.Provider<SdkHeadersInterceptor> loggingInterceptor;

    @Override
    public retrofit2.Retrofit get() {
        // All four holders are read again on every call, so sharing one client across callers
        // depends on the component scoping this binding.
        return provideHttpClient(
                module, parameters.get(), httpConfig.get(), retryInterceptor.get(), loggingInterceptor.get());
    }

    public static HttpClientWithoutAuthFactory create(
            SdkModule module,
            javax.inject.Provider<ZalririxSdkParameters> parameters,
            javax.inject.Provider<okhttp3.Interceptor> httpConfig,
            javax.inject.Provider<HeadersInterceptor> retryInterceptor,
            javax.inject.Provider<SdkHeadersInterceptor> loggingInterceptor) {
        return new HttpClientWithoutAuthFactory(
                module, parameters, httpConfig, retryInterceptor, loggingInterceptor);
    }

    public static retrofit2.Retrofit provideHttpClient(
            SdkModule module,
            ZalririxSdkParameters parameters,
            okhttp3.Interceptor httpConfig,
            HeadersInterceptor retryInterceptor,
            SdkHeadersInterceptor loggingInterceptor) {
        // If createV1HttpClient returns null, checkNotNullFromProvides throws a
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.createV1HttpClient(parameters, httpConfig, retryInterceptor, loggingInterceptor));
    }

    public HttpClientWithoutAuthFactory(
            SdkModule module,
            javax.inject.Provider<ZalririxSdkParameters> parameters,
            javax.inject.Provider<okhttp3.Interceptor> httpConfig,
            javax.inject.Provider<HeadersInterceptor> retryInterceptor,
            javax.inject.Provider<SdkHeadersInterceptor> loggingInterceptor) {
        this.module = module;
        this.parameters = parameters;
        this.httpConfig = httpConfig;
        this.retryInterceptor = retryInterceptor;
        this.loggingInterceptor = loggingInterceptor;
    }
}
