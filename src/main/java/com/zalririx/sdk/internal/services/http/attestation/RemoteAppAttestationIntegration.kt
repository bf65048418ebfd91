/*
 * Contract for an attestation hook that reports whether it is configured and may wrap an OkHttp
 * client, or return null.
 */
package com.zalririx.sdk.internal.services.http.attestation

import okhttp3.OkHttpClient

internal interface RemoteAppAttestationIntegration {
    fun isConfigured(): Boolean

    fun createProtectedClient(baseClient: OkHttpClient): OkHttpClient?
}
