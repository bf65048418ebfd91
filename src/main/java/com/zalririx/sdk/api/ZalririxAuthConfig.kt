package com.zalririx.sdk.api

import com.zalririx.sdk.api.oidc.ClientId

import java.net.URL

/**
 * Config holder for authentication.
 */
data class ZalririxAuthConfig(
    /**
     * The domain identifying your app. Must not be blank.
     */
    val appDomain: String,

    /**
     * The name of your app. Must not be blank.
     */
    val appName: String,

    /**
     * The client ID for your app.
     */
    val clientId: ClientId,

    /**
     * Additional metadata about the sdk.
     */
    val sdkMetadata: ZalririxAuthMetadata,

    /**
     * The base url for the api. Must end with '/'.
     */
    val apiBaseUrl: URL = defaultApiBaseUrl,

    /**
     * The base url for the security token service (sts). Must end with '/'.
     */
    val stsUrl: URL = defaultStsUrl,

    /**
     * Custom headers.
     */
    val customHeaders: Map<String, String> = emptyMap(),
) {

    companion object {
        /**
         * Both defaults end with '/', so they pass the init checks.
         */
        private val defaultApiBaseUrl = URL(DEFAULT_PROD_API_URL)
        private val defaultStsUrl = URL(DEFAULT_PROD_STS_URL)

        const val DEFAULT_PROD_API_URL = "https://api.provider.example/"
        const val DEFAULT_PROD_STS_URL = "https://sts.provider.example/oauth2/"
    }

    /**
     * Runs on every construction, including copy(). Invalid input throws IllegalArgumentException.
     */
    init {
        require(appDomain.isNotBlank()) { "appDomain must not be blank" }
        require(appName.isNotBlank()) { "appName must not be blank" }
        // The check uses the full string, so a URL with a query or fragment after the slash fails.
        require(apiBaseUrl.toString().endsWith('/')) { "apiBaseUrl must end with '/': $apiBaseUrl" }
        require(stsUrl.toString().endsWith('/')) { "stsUrl must end with '/': $stsUrl" }
    }
}
