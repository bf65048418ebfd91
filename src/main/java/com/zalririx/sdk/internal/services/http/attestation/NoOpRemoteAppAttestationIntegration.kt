/*
 * Reports attestation as unconfigured and supplies no protected client, so any request a snapshot
 * marks protected fails.
 */
package com.zalririx.sdk.internal.services.http.attestation

import okhttp3.OkHttpClient

internal object NoOpRemoteAppAttestationIntegration : RemoteAppAttestationIntegration {
    override fun isConfigured(): Boolean = false

    override fun createProtectedClient(baseClient: OkHttpClient): OkHttpClient? = null
}
