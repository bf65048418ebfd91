/*
 * Supplies the okhttp3.Interceptor that SdkModule.createAuthenticationInterceptor builds. Each
 * get() reads all four holders again and forwards the values to the static provideHttpConfig,
 * which calls the module once per call and rejects a null result. create() and the constructor
 * only store the holders.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.HttpRequestConfig;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.AccessTokenProvider;
import com.zalririx.sdk.internal.utils.TokenNotifier;

/**
 * Yields the okhttp3.Interceptor made by createAuthenticationInterceptor. Both retrofit2.Retrofit factories in this package
 * take that okhttp3.Interceptor as their httpConfig argument.
 */
public final class HttpConfigFactory implements dagger.internal.Factory<okhttp3.Interceptor> {
    private final SdkModule module;
    private final javax.inject.Provider<ZalririxSdkParameters> parameters;
    /**
     * The holder names are not their types: timeSource yields a TokenNotifier, tokenStore an
     * HttpRequestConfig and oidcClient an AccessTokenProvider. The module takes them in that
     * order, after the parameters.
     */
    private final javax.inject.Provider<TokenNotifier> timeSource;
    private final javax.inject.Provider<HttpRequestConfig> tokenStore;
    private final javax.inject.Provider<AccessTokenProvider> oidcClient;

    @Override
    public okhttp3.Interceptor get() {
        // The reading order follows the parameter list of createAuthenticationInterceptor. The
        // four types all differ, so a reordering fails to compile rather than put a value in the
        // wrong slot.
        return provideHttpConfig(
                module, parameters.get(), timeSource.get(), tokenStore.get(), oidcClient.get());
    }

    public static HttpConfigFactory create(
            SdkModule module,
            javax.inject.Provider<ZalririxSdkParameters> parameters,
            javax.inject.Provider<TokenNotifier> timeSource,
            javax.inject.Provider<HttpRequestConfig> tokenStore,
            javax.inject.Provider<AccessTokenProvider> oidcClient) {
        return new HttpConfigFactory(module, parameters, timeSource, tokenStore, oidcClient);
    }

    public static okhttp3.Interceptor provideHttpConfig(
            SdkModule module,
            ZalririxSdkParameters parameters,
            TokenNotifier timeSource,
            HttpRequestConfig tokenStore,
            AccessTokenProvider oidcClient) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.createAuthenticationInterceptor(
                        parameters, timeSource, tokenStore, oidcClient));
    }

    public HttpConfigFactory(
            SdkModule module,
            javax.inject.Provider<ZalririxSdkParameters> parameters,
            javax.inject.Provider<TokenNotifier> timeSource,
            javax.inject.Provider<HttpRequestConfig> tokenStore,
            javax.inject.Provider<AccessTokenProvider> oidcClient) {
        this.module = module;
        this.parameters = parameters;
        this.timeSource = timeSource;
        this.tokenStore = tokenStore;
        this.oidcClient = oidcClient;
    }
}
