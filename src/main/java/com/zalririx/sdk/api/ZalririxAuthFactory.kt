/*
 * Builds a ready-to-use authentication context and allows only one to be active at a time. Both
 * public create overloads go through createAndStore, which refuses to run while a context is
 * recorded, and then createInternal. createInternal wires token storage, an HTTP client for the
 * STS URL, token refresh, the OpenID Connect session and state handler, and a request builder into
 * the returned context. Storage, the device id and one coroutine scope are shared by all of these.
 * Callers must tear the context down, which reaches onTearDown, before create will succeed again.
 */
package com.zalririx.sdk.api

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zalririx.sdk.api.domains.AppDomain
import com.zalririx.sdk.api.domains.AppName
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.internal.ZalririxAuthContextImpl
import com.zalririx.sdk.internal.ZalririxAuthImpl
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapterImpl
import com.zalririx.sdk.internal.adapters.https.interceptors.AuthFtqHeadersInterceptor
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import com.zalririx.sdk.internal.oidc.ControlledRunner
import com.zalririx.sdk.internal.oidc.OpenIdConnectAuthStateHandler
import com.zalririx.sdk.internal.oidc.OpenIdConnectSessionImpl
import com.zalririx.sdk.internal.oidc.RefreshableTokenLoaderImpl
import com.zalririx.sdk.internal.services.authentication.UnauthorizedContextImpl
import com.zalririx.sdk.internal.services.http.ZalririxApiRequestBuilderImpl
import com.zalririx.sdk.internal.services.http.SdkParametersProvider
import com.zalririx.sdk.internal.services.oidc.OpenIdConnectAuthenticatorImpl
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.services.tracking.defaultSharedPreferencesProvider
import com.zalririx.sdk.internal.utils.AuthJsonFactory
import com.zalririx.sdk.internal.utils.DefaultDispatcherProvider
import com.zalririx.sdk.internal.utils.DeviceIdRepository
import com.zalririx.sdk.internal.utils.DeviceIdRepositorySharedPreferences
import com.zalririx.sdk.internal.utils.OpenIdConnectTokenSharedPreferencesStorageImpl
import com.zalririx.sdk.internal.utils.TokenStorageImpl
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.hb3
import unnamed.j6e
import unnamed.jh8
import unnamed.yxd
import unnamed.za2

object ZalririxAuthFactory {
    private const val READ_TIMEOUT_SECONDS = 60L
    private const val WRITE_TIMEOUT_SECONDS = 15L
    private const val CONNECTION_TIMEOUT_SECONDS = 15L
    private const val CALL_TIMEOUT_SECONDS = 60L

    /**
     * Holds the context last returned by create until onTearDown receives that same instance; null
     * means a new context may be created.
     */
    @Volatile
    private var activeContext: ZalririxAuthContext? = null

    /**
     * Uses the SDK's default SharedPreferences, derived from the application context, for tokens
     * and the device id.
     */
    @JvmStatic
    @Synchronized
    @Throws(MalformedURLException::class)
    fun create(
        context: Context,
        config: ZalririxAuthConfig
    ): ZalririxAuthContext = createAndStore(context, config, sharedPreferencesProvider = null)

    /**
     * Stores tokens and the device id in the caller's preferences instead of the default ones.
     */
    @JvmStatic
    @Synchronized
    @Throws(MalformedURLException::class)
    fun create(
        context: Context,
        config: ZalririxAuthConfig,
        preferences: SharedPreferences
    ): ZalririxAuthContext = createAndStore(
        context = context,
        config = config,
        sharedPreferencesProvider = object : SharedPreferencesProvider {
            override val sharedPreferences: SharedPreferences = preferences
        }
    )

    /**
     * Compares by identity, so tearing down an older context leaves a newer active one recorded.
     */
    @Synchronized
    internal fun onTearDown(context: ZalririxAuthContext) {
        if (activeContext === context) {
            activeContext = null
        }
    }

    private fun createAndStore(
        context: Context,
        config: ZalririxAuthConfig,
        sharedPreferencesProvider: SharedPreferencesProvider?
    ): ZalririxAuthContext {
        // Throws IllegalStateException on a second create before teardown; the new context is
        // recorded only after createInternal returns without throwing.
        check(activeContext == null) {
            "ZalririxAuthFactory is already initialized. Call tearDown() before creating a new instance."
        }
        return createInternal(context, config, sharedPreferencesProvider).also { activeContext = it }
    }

    private fun createInternal(
        context: Context,
        config: ZalririxAuthConfig,
        sharedPreferencesProvider: SharedPreferencesProvider?
    ): ZalririxAuthContext {
        // Throws IllegalArgumentException for an Activity, so the long-lived objects built below
        // never hold one.
        require(context !is Activity) {
            "Do not pass activity instance as context here, instead use applicationContext"
        }

        // Falls back to the given context when applicationContext returns null.
        val applicationContext = context.applicationContext ?: context
        val sdkParametersProvider =
            sharedPreferencesProvider ?: defaultSharedPreferencesProvider(applicationContext)

        val parameters = config.toInternalParameters()
        val userAgentFactory = userAgentFactory(config.sdkMetadata, applicationContext)

        // The device id lives in the same preferences as the tokens, so custom preferences also
        // carry their own device id.
        val deviceId = deviceId(DeviceIdRepositorySharedPreferences(sdkParametersProvider.sharedPreferences))
        // One scope, named ZalririxSdkAuthScope, is shared by the token loader, the authenticator,
        // the state handler and the returned context.
        val ioScope = j6e.E(yxd.b0(jh8.a(), hb3.a).plus(za2("ZalririxSdkAuthScope")))
        val tokenStorage = TokenStorageImpl(sdkParametersProvider)
        val openIdConnectTokenStorage = OpenIdConnectTokenSharedPreferencesStorageImpl(sdkParametersProvider)

        // The same runner goes to both the refreshing token loader and the session, so their token
        // calls to the STS share one runner.
        val controlledRunner = ControlledRunner<ZalririxStsHttpAdapter.Oauth2TokenResult>()

        val stsAdapter = ZalririxStsHttpAdapterImpl(
            stsRetrofit = stsRetrofit(
                sdkParameters = parameters,
                userAgentFactory = userAgentFactory,
                stsUrl = config.stsUrl
            )
        )

        val refreshableTokensReader = RefreshableTokenLoaderImpl(
            oidConnectTokenStorage = openIdConnectTokenStorage,
            stsHttpAdapter = stsAdapter,
            sdkParameters = parameters,
            controlledRunner = controlledRunner,
            ioScope = ioScope
        )

        // Serves the unauthorized context with the same token storage and STS adapter as the
        // authenticated path.
        val unauthorizedApiStateHandler = OpenIdConnectAuthenticatorImpl(
            parameters,
            openIdConnectTokenStorage,
            stsAdapter,
            ioScope,
            { }
        )

        val unauthorizedContext = UnauthorizedContextImpl(
            deviceId,
            unauthorizedApiStateHandler
        )

        val oidcSession = OpenIdConnectSessionImpl(
            stsAdapter = stsAdapter,
            controlledRunner = controlledRunner,
            oidConnectTokenStorage = openIdConnectTokenStorage,
            clientId = config.clientId
        )

        val oidcStateHandler = OpenIdConnectAuthStateHandler(
            oidConnectTokenStorage = openIdConnectTokenStorage,
            oidcSession = oidcSession,
            unauthorizedContext = unauthorizedContext,
            ioScope = ioScope,
            dispatcherProvider = DefaultDispatcherProvider()
        )

        // The token lambda runs for each request. The parameters built in this file always carry
        // OpenIdConnectAuthorizationStyle, so with them the refreshing loader is used.
        val requestBuilder = ZalririxApiRequestBuilderImpl(
            SdkParametersProvider(parameters),
            { sdkParameters ->
                // OpenID Connect takes a fresh token from the loader, other styles use the stored token
                if (sdkParameters.authorizationStyle !is OpenIdConnectAuthorizationStyle) {
                    tokenStorage.loadToken()?.value()
                } else {
                    refreshableTokensReader.getFreshValidToken()?.value()
                }
            },
            { sdkParameters -> userAgentFactory.userAgent(sdkParameters).value }
        )

        return ZalririxAuthContextImpl(
            ZalririxAuthImpl(oidcStateHandler),
            unauthorizedContext,
            requestBuilder,
            deviceId,
            ioScope
        )
    }

    /**
     * Reuses a stored id unless it is null or blank. Otherwise, for example when the stored value
     * is "   ", a random UUID is generated, saved back and returned, so later creates with the
     * same preferences get that id.
     */
    private fun deviceId(deviceIdRepository: DeviceIdRepository): String =
        deviceIdRepository.id.takeIf { !it.isNullOrBlank() }
            ?: UUID.randomUUID().toString().also { deviceIdRepository.id = it }

    private fun stsRetrofit(
        sdkParameters: ZalririxSdkParameters,
        userAgentFactory: UserAgentFactory,
        stsUrl: URL
    ): Retrofit {
        // Connect and write each get 15 seconds and read gets 60. The 60-second call timeout caps
        // the whole call, including any time the interceptor spends.
        val stsHttpClient = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .callTimeout(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(
                AuthFtqHeadersInterceptor(
                    sdkParameters = sdkParameters,
                    userAgentFactory = userAgentFactory
                )
            )
            .build()

        // Each request built from this Retrofit goes through the header interceptor and uses the
        // SDK's JSON converter. Retrofit rejects a base URL whose path does not end in "/".
        return Retrofit.Builder()
            .baseUrl(stsUrl)
            .addConverterFactory(AuthJsonFactory.converterFactory())
            .client(stsHttpClient)
            .build()
    }

    /**
     * The authorization style is always OpenID Connect, using the config's clientId and stsUrl.
     */
    private fun ZalririxAuthConfig.toInternalParameters(): ZalririxSdkParameters =
        ZalririxSdkParameters(
            AppDomain.of(appDomain),
            AppName.of(appName),
            requireNotNull(apiBaseUrl.toString()),
            customHeaders,
            OpenIdConnectAuthorizationStyle(
                clientId,
                stsUrl
            ),
            false
        )

    /**
     * Passes the application context, so the factory does not hold an Activity.
     */
    private fun userAgentFactory(metadata: ZalririxAuthMetadata, context: Context): UserAgentFactory = UserAgentFactory(
        sdkName = metadata.sdkName,
        sdkVersionName = metadata.sdkVersionName,
        sdkVersionCode = metadata.sdkVersionCode,
        context = context
    )
}
