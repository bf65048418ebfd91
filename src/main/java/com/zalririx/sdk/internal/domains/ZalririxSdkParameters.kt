/*
 * Immutable SDK settings whose constructor is internal to the module. Custom headers default to an
 * empty map and the quick-start station lookup defaults to on.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.http.AuthorizationStyle

data class ZalririxSdkParameters internal constructor(
    val appDomain: AppDomain,
    val appName: AppName,
    val zalririxServerUrl: String,
    val customHeaders: Map<String, String> = emptyMap(),
    val authorizationStyle: AuthorizationStyle,
    val quickStartStationLookup: Boolean = true
) {

    companion object {
        @Suppress("unused")
        const val DEFAULT_PROD_API_URL = "https://api.ticketing.example/"
    }
}
