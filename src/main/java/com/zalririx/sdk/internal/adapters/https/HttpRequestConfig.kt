/*
 * Holds the headers and authorization style used for HTTP requests, with PlainAuthorizationStyle
 * as the default.
 */
package com.zalririx.sdk.internal.adapters.https

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle

class HttpRequestConfig {
    val headers = mutableMapOf<String, String>()

    var authorizationStyle : AuthorizationStyle = PlainAuthorizationStyle()

    fun replaceHeaders(newHeaders: Map<String, String>) {
        // The lock on the map makes clear and putAll one step for any code also synchronizing on
        // headers.
        synchronized(headers) {
            headers.clear()
            headers.putAll(newHeaders)
        }
    }
}
