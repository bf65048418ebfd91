/*
 * Stamps each request with a User-Agent built by UserAgentFactory and an X-App-Domain header taken
 * from the current SDK parameters. setSdkParameters swaps or clears those parameters, and while
 * they are null, requests pass through unmodified.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class SdkHeadersInterceptor(
    context: Context,
    zalririxSdkParameters: ZalririxSdkParameters,
) : Interceptor {
    private val context: Context = context
    private var sdkParameters: ZalririxSdkParameters? = zalririxSdkParameters

    override fun intercept(chain: Interceptor.Chain): Response = proceedWithHeaders(chain, chain.request().newBuilder())

    /**
     * A caller can hand in a builder that already carries its own changes. Those changes are sent
     * only when parameters are set; with null parameters the untouched original request goes out
     * instead.
     */
    fun proceedWithHeaders(
        chain: Interceptor.Chain,
        builderOutside: Request.Builder,
    ): Response {
        // Context is needed by UserAgentFactory
        sdkParameters?.also { sdkParameters ->
            builderOutside
                .addHeader("User-Agent", UserAgentFactory.userAgent(context, sdkParameters).value)
                .addHeader("X-App-Domain", sdkParameters.appDomain.value)
            return chain.proceed(builderOutside.build())
        } ?: return chain.proceed(chain.request())
    }

    fun setSdkParameters(sdkParameters: ZalririxSdkParameters?) {
        this.sdkParameters = sdkParameters
    }
}
