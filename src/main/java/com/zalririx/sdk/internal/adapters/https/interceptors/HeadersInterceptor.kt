/*
 * Adds a configurable set of extra headers to every outgoing request, starting from the configured
 * headers; setHeaders replaces the whole set.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import com.zalririx.sdk.internal.adapters.https.HttpRequestConfig
import okhttp3.Interceptor
import okhttp3.Response

internal class HeadersInterceptor(private val httpRequestConfiguration: HttpRequestConfig) : Interceptor {
    private var headers = synchronized(this) { httpRequestConfiguration.headers.toMutableMap() }

    fun setHeaders(headers: Map<String, String>) {
        this.headers = synchronized(this) { headers.toMutableMap() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        synchronized(this) {
            headers.forEach {
                // addHeader appends, so a name the request already carries is sent twice rather
                // than overwritten.
                builder.addHeader(it.key, it.value)
            }
        }
        return chain.proceed(builder.build())
    }
}
