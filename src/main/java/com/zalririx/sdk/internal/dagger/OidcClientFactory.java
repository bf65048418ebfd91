/*
 * Supplies an AccessTokenProvider built by SdkModule.createRefreshableTokenLoader from five
 * inputs. The factory stores one holder per input, and each get() reads them in field order. It
 * passes the values to the static provideOidcClient, which forwards them unchanged to the module.
 * If the module returns null, checkNotNullFromProvides throws a NullPointerException.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TokenService;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.oidc.AccessTokenProvider;
import com.zalririx.sdk.internal.oidc.ControlledRunner;
import com.zalririx.sdk.internal.utils.TokenNotifier;

public final class OidcClientFactory implements dagger.internal.Factory<AccessTokenProvider> {
    private final SdkModule module;
    /**
     * The holder names are not their types: timeSource yields a TokenNotifier, apiAdapter a
     * TokenService, oidcConfig a ControlledRunner and logger a CoroutineScope.
     */
    private final javax.inject.Provider<TokenNotifier> timeSource;
    private final javax.inject.Provider<TokenService> apiAdapter;
    private final javax.inject.Provider<ZalririxSdkParameters> parameters;
    private final javax.inject.Provider<ControlledRunner> oidcConfig;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger;

    @Override
    public AccessTokenProvider get() {
        // The parameters come third here, after the TokenNotifier and the TokenService, whereas
        // HttpConfigFactory passes them first. Each type is distinct, so a wrong order fails to
        // compile.
        return provideOidcClient(
                module,
                timeSource.get(),
                apiAdapter.get(),
                parameters.get(),
                oidcConfig.get(),
                logger.get());
    }

    public static OidcClientFactory create(
            SdkModule module,
            javax.inject.Provider<TokenNotifier> timeSource,
            javax.inject.Provider<TokenService> apiAdapter,
            javax.inject.Provider<ZalririxSdkParameters> parameters,
            javax.inject.Provider<ControlledRunner> oidcConfig,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger) {
        // Both create and the constructor store the holders without reading them, so building the
        // factory resolves none of the inputs.
        return new OidcClientFactory(
                module, timeSource, apiAdapter, parameters, oidcConfig, logger);
    }

    public static AccessTokenProvider provideOidcClient(
            SdkModule module,
            TokenNotifier timeSource,
            TokenService apiAdapter,
            ZalririxSdkParameters parameters,
            ControlledRunner oidcConfig,
            kotlinx.coroutines.CoroutineScope logger) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.createRefreshableTokenLoader(
                        timeSource, apiAdapter, parameters, oidcConfig, logger));
    }

    public OidcClientFactory(
            SdkModule module,
            javax.inject.Provider<TokenNotifier> timeSource,
            javax.inject.Provider<TokenService> apiAdapter,
            javax.inject.Provider<ZalririxSdkParameters> parameters,
            javax.inject.Provider<ControlledRunner> oidcConfig,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger) {
        this.module = module;
        this.timeSource = timeSource;
        this.apiAdapter = apiAdapter;
        this.parameters = parameters;
        this.oidcConfig = oidcConfig;
        this.logger = logger;
    }
}
