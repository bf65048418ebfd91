/*
 * Attaches an access token from the AccessTokenProvider as the Authorization header of each
 * request. After the call it checks the response, and on a 401 or 403 it clears the provider's
 * token. The failed response is still returned to the caller unchanged.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import android.util.Log
import com.zalririx.sdk.internal.oidc.AccessTokenProvider
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

internal class OidcAuthInterceptor(private val tokenLoader: AccessTokenProvider) : Interceptor {
    private fun handleUnauthorized(response: Response) {
        if (response.isSuccessful) {
            return
        }
        // Other error codes, such as 500, leave the token untouched.
        if (response.code == HttpURLConnection.HTTP_FORBIDDEN || response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Log.w(TAG, "Unauthenticated request (${response.code}), will force a refresh")
            tokenLoader.clearToken()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().newBuilder()
        val builder = chain.request().newBuilder()
        // When the provider returns null, the request is still sent, only without an Authorization
        // header.
        tokenLoader.getAccessToken()?.also {
            Log.d(TAG, "intercept will set token=${it.hashCode()}")
            if (builder.header("Authorization", it.value()) == null) {
                Log.e(TAG, "No valid token returned")
            }
        } ?: Log.e(TAG, "No valid token returned")

        val response = chain.proceed(builder.build())
        handleUnauthorized(response)
        return response
    }

    companion object {
        const val TAG = "OIDCAuthInterceptor"
    }
}
