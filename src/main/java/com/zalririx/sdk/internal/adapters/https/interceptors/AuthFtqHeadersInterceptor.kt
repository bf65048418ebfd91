/*
 * Adds a User-Agent header, built by the factory from the SDK parameters, and an X-App-Domain
 * header to each request in the OkHttp chain, then passes the rebuilt request on.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthFtqHeadersInterceptor(
    private val sdkParameters: ZalririxSdkParameters,
    private val userAgentFactory: UserAgentFactory,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already carries either header
        // ends up with two values for it.
        return chain.proceed(
            chain
                .request()
                .newBuilder()
                .addHeader(
                    "User-Agent",
                    userAgentFactory.userAgent(sdkParameters).value
                )
                .addHeader(
                    "X-App-Domain",
                    sdkParameters.appDomain.value
                )
                .build()
        )
    }
}
