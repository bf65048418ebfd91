/*
 * Authorizes each request with the user token held by TokenNotifier, reloading it on every call
 * and mirroring it into currentToken, which a storage listener also keeps current. The header name
 * depends on the configured authorization style: rotating style uses accesstoken, and any other
 * style uses Authorization. After the call, a successful rotating response may carry a replacement
 * token that is saved back to storage. A 401 or 403 is passed to UnauthorizedResponseHandler,
 * which decides whether to clear storage.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.adapters.https.HttpRequestConfig
import com.zalririx.sdk.internal.utils.TokenNotifier
import com.zalririx.sdk.internal.utils.TokenStorageListener
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

internal class TokenAuthInterceptor(
    private val tokenStorage: TokenNotifier,
    private val httpRequestConfiguration: HttpRequestConfig,
) : Interceptor {
    /**
     * Mirror of the stored token. The listener keeps it current and each request reloads it. The
     * 401/403 path uses the token that its own request sent.
     */
    private val currentToken = AtomicReference<ZalririxAuthorizationToken?>()

    /**
     * The listener stays registered for the interceptor's lifetime, and the initial load seeds the
     * mirror before any request runs.
     */
    init {
        tokenStorage.addTokenListener(
            object : TokenStorageListener {
                override fun onTokenUpdated(token: ZalririxAuthorizationToken) {
                    currentToken.set(token as UserAuthorizationToken)
                }

                override fun onTokenCleared() {
                    currentToken.set(null)
                }
            },
        )
        currentToken.set(tokenStorage.loadToken())
    }

    /**
     * header() replaces any existing value with the same name, so a token already on the request
     * is overwritten rather than duplicated.
     */
    private fun Request.Builder.addAuthorizationHeader(token: UserAuthorizationToken) {
        if (this@TokenAuthInterceptor.httpRequestConfiguration.authorizationStyle is RotatingAuthorizationStyle) {
            this@addAuthorizationHeader.header("accesstoken", token.value())
        } else {
            this@addAuthorizationHeader.header("Authorization", token.value())
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().newBuilder()
        val builder = chain.request().newBuilder()
        // Reading storage on each call picks up tokens saved by another request's rotation; the
        // cast expects storage to hold a UserAuthorizationToken.
        val token = tokenStorage.loadToken() as UserAuthorizationToken?
        currentToken.set(token)
        if (token != null) {
            builder.addAuthorizationHeader(token)
        } else {
            // No request goes out without credentials; the IOException propagates out of the
            // interceptor chain to whoever executed the call.
            throw IOException("Missing credentials for authenticated request")
        }
        val response = chain.proceed(builder.build())
        if (response.isSuccessful) {
            if (this.httpRequestConfiguration.authorizationStyle is RotatingAuthorizationStyle) {
                // An absent or blank header leaves the stored token as is, and any other value
                // replaces it. Long.MAX_VALUE as the expiry keeps it from ever lapsing by time.
                response.header("accesstoken")?.takeIf { !it.isBlank() }
                    ?.also {
                        // A rotated token comes with no expiry of its own.
                        tokenStorage.saveToken(UserAuthorizationToken.create(it), Instant.ofEpochMilli(Long.MAX_VALUE))
                    }
            }
        } else if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED || response.code == HttpURLConnection.HTTP_FORBIDDEN) {
            val unauthorizedResponseHandler =
                UnauthorizedResponseHandler(this.httpRequestConfiguration.authorizationStyle, this.tokenStorage)
            unauthorizedResponseHandler.handleUnauthorized(token, response)
        }
        return response
    }
}
