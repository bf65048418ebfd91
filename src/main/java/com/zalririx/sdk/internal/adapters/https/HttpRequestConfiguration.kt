/*
 * Holds the headers and authorization style to apply to an HTTP request.
 */
package com.zalririx.sdk.internal.adapters.https

import com.zalririx.sdk.api.http.AuthorizationStyle

internal class HttpRequestConfiguration(
    val headers: Map<String, String>,
    val authorizationStyle: AuthorizationStyle
)
