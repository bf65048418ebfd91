/*
 * Builds the SDK's authentication objects from explicitly passed dependencies. The authorization
 * style in ZalririxSdkParameters decides between the OpenID Connect classes and the plain token
 * classes. The caller wires outputs into inputs: the token storages, STS adapter and
 * ControlledRunner feed session and refreshableTokenLoader, the resulting Session feeds
 * authStateHandler and openIDConnectMigrationSupport, and the authenticator feeds
 * unauthorizedContext. The only state held is the success reporter given to the constructor, which
 * defaults to an empty lambda.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthenticator
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapterImpl
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import com.zalririx.sdk.internal.oidc.ControlledRunner
import com.zalririx.sdk.internal.oidc.OpenIDConnectMigrationSupportImpl
import com.zalririx.sdk.internal.oidc.OpenIdConnectAuthStateHandler
import com.zalririx.sdk.internal.oidc.OpenIdConnectSessionImpl
import com.zalririx.sdk.internal.oidc.RefreshableTokenLoader
import com.zalririx.sdk.internal.oidc.RefreshableTokenLoaderImpl
import com.zalririx.sdk.internal.services.authentication.AuthStateHandlerImpl
import com.zalririx.sdk.internal.services.authentication.UnauthorizedContextImpl
import com.zalririx.sdk.internal.services.http.ZalririxApiRequestBuilderImpl
import com.zalririx.sdk.internal.services.http.SdkParametersProvider
import com.zalririx.sdk.internal.services.oidc.AuthenticationSuccessReporter
import com.zalririx.sdk.internal.services.oidc.OpenIdConnectAuthenticatorImpl
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.AuthStateHandler
import com.zalririx.sdk.internal.utils.DeviceIdRepository
import com.zalririx.sdk.internal.utils.DeviceIdRepositorySharedPreferences
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.zalririx.sdk.internal.utils.JsonProvider
import com.zalririx.sdk.internal.utils.JsonProviderImpl
import com.zalririx.sdk.internal.utils.OpenIdConnectTokenSharedPreferencesStorageImpl
import com.zalririx.sdk.internal.utils.TokenStorage
import com.zalririx.sdk.internal.utils.TokenStorageImpl

import retrofit2.Retrofit

import kotlinx.coroutines.CoroutineScope

/**
 * authenticationSuccessReporter returns this value unchanged. The default empty lambda does
 * nothing when a success is reported.
 */
internal class AuthModule(
    private val authSuccessReporter: AuthenticationSuccessReporter = AuthenticationSuccessReporter { },
) {

    // An OpenIdConnectAuthorizationStyle gives an OpenIdConnectSessionImpl bound to the STS
    // adapter, runner, OIDC storage and the style's clientId. Every other style gives a
    // SessionImpl over tokenStorage, and the OIDC-only arguments go unused.
    fun session(
        sdkParameters: ZalririxSdkParameters,
        tokenStorage: TokenStorage<*>,
        openIdConnectTokenStorage: TokenStorage<OpenIdConnectAccessToken>,
        controlledRunner: ControlledRunner<ZalririxStsHttpAdapter.Oauth2TokenResult>,
        zalririxStsHttpAdapter: ZalririxStsHttpAdapter,
    ): Session = when (val style = sdkParameters.authorizationStyle) {
        is OpenIdConnectAuthorizationStyle -> OpenIdConnectSessionImpl(
            zalririxStsHttpAdapter,
            controlledRunner,
            openIdConnectTokenStorage,
            style.clientId
        )
        else -> SessionImpl(tokenStorage)
    }

    // The handler is chosen by the runtime class of session, so pass a Session from session().
    // OpenIdConnectSessionImpl pairs with the OIDC storage and SessionImpl with the user token
    // storage. Any other Session type throws IllegalStateException via error.
    fun authStateHandler(
        tokenStorage: TokenStorage<UserAuthorizationToken>,
        openIdConnectTokenStorage: TokenStorage<OpenIdConnectAccessToken>,
        session: Session,
        unauthorizedContext: UnauthorizedContext,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): AuthStateHandler = when (session) {
        is OpenIdConnectSessionImpl -> OpenIdConnectAuthStateHandler(
            openIdConnectTokenStorage,
            session,
            unauthorizedContext,
            sdkScope,
            dispatcherProvider,
        )
        is SessionImpl -> AuthStateHandlerImpl(tokenStorage, session, unauthorizedContext, sdkScope, dispatcherProvider)
        else -> error("Unexpected Session type: ${session::class.java.name}")
    }

    fun tokenStorage(
        sharedPreferencesProvider: SharedPreferencesProvider,
    ): TokenStorage<UserAuthorizationToken> = TokenStorageImpl(sharedPreferencesProvider)

    // Returns the concrete OpenIdConnectTokenSharedPreferencesStorageImpl, the type that
    // openIDConnectMigrationSupport casts its storage argument back to.
    fun openIdConnectTokenStorage(
        sharedPreferencesProvider: SharedPreferencesProvider,
    ): TokenStorage<OpenIdConnectAccessToken> =
        OpenIdConnectTokenSharedPreferencesStorageImpl(sharedPreferencesProvider)

    // Both lambdas take ZalririxSdkParameters. The first yields the access token string or null,
    // and the second yields the user-agent string built by userAgentFactory.
    fun ftqApiRequestBuilder(
        sdkParametersProvider: SdkParametersProvider,
        tokenStorage: TokenStorage<UserAuthorizationToken>,
        tokenLoader: RefreshableTokenLoader,
        userAgentFactory: UserAgentFactory
    ): ZalririxApiRequestBuilder = ZalririxApiRequestBuilderImpl(
        sdkParametersProvider,
        // Resolves the access token for the configured authorization style
        { parameters ->
            if (parameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
                // Under OIDC, the token comes from tokenLoader.getFreshValidToken, and a null
                // result stays null through the safe call.
                tokenLoader.getFreshValidToken()?.value()
            } else {
                // Other styles read the stored user token directly, and a null from loadToken
                // gives null.
                tokenStorage.loadToken()?.value()
            }
        },
        { parameters -> userAgentFactory.userAgent(parameters).value }
    )

    // Returns JsonProviderImpl itself, the same object AuthJsonProviderInitializer.start
    // configures, not a new instance.
    fun jsonProvider(): JsonProvider = JsonProviderImpl

    fun deviceIdRepository(sharedPreferences: SharedPreferences): DeviceIdRepository =
        DeviceIdRepositorySharedPreferences(sharedPreferences)

    // The reporter arrives as an argument instead of coming from the constructor field. Pass
    // authenticationSuccessReporter() to use the held one.
    fun openIdConnectAuthenticator(
        sdkParameters: ZalririxSdkParameters,
        openIdConnectTokenStorage: TokenStorage<OpenIdConnectAccessToken>,
        zalririxStsHttpAdapter: ZalririxStsHttpAdapter,
        sdkScope: CoroutineScope,
        authenticationSuccessReporter: AuthenticationSuccessReporter
    ): OpenIdConnectAuthenticator = OpenIdConnectAuthenticatorImpl(
        sdkParameters,
        openIdConnectTokenStorage,
        zalririxStsHttpAdapter,
        sdkScope,
        authenticationSuccessReporter
    )

    // openIdConnectExchangeTokenStorage must be an OpenIdConnectTokenSharedPreferencesStorageImpl,
    // as openIdConnectTokenStorage returns; otherwise the cast throws ClassCastException.
    fun openIDConnectMigrationSupport(
        sdkParameters: ZalririxSdkParameters,
        tokenStorage: TokenStorage<UserAuthorizationToken>,
        openIdConnectExchangeTokenStorage: TokenStorage<OpenIdConnectAccessToken>,
        deviceIdRepository: DeviceIdRepository,
        @ZalririxSts zalririxStsApi: Retrofit,
        session: Session,
        sdkScope: CoroutineScope,
    ): OpenIDConnectMigrationSupport = OpenIDConnectMigrationSupportImpl(
        sdkParameters,
        tokenStorage,
        openIdConnectExchangeTokenStorage as OpenIdConnectTokenSharedPreferencesStorageImpl,
        deviceIdRepository,
        zalririxStsApi,
        session,
        sdkScope
    )

    fun sdkParametersProvider(sdkParameters: ZalririxSdkParameters) =
        SdkParametersProvider(sdkParameters)

    fun zalririxStsHttpAdapter(@ZalririxSts zalririxStsApi: Retrofit): ZalririxStsHttpAdapter =
        ZalririxStsHttpAdapterImpl(zalririxStsApi)

    // The loader built here is what ftqApiRequestBuilder queries for OIDC tokens. It takes the
    // same ControlledRunner type as the OIDC session.
    fun refreshableTokenLoader(
        tokenStorage: TokenStorage<OpenIdConnectAccessToken>,
        zalririxStsHttpAdapter: ZalririxStsHttpAdapter,
        sdkParameters: ZalririxSdkParameters,
        controlledRunner: ControlledRunner<ZalririxStsHttpAdapter.Oauth2TokenResult>,
        coroutineScope: CoroutineScope,
    ): RefreshableTokenLoader =
        RefreshableTokenLoaderImpl(
            tokenStorage,
            zalririxStsHttpAdapter,
            sdkParameters,
            controlledRunner,
            coroutineScope
        )

    // The context holds the device id and the OIDC authenticator, so openIdConnectAuthenticator
    // has to be built before this call.
    fun unauthorizedContext(deviceId: String, oidc: OpenIdConnectAuthenticator): UnauthorizedContext =
        UnauthorizedContextImpl(deviceId, oidc)

    fun authenticationSuccessReporter(): AuthenticationSuccessReporter = authSuccessReporter
}
