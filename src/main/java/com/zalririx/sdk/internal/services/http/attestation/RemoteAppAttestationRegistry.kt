/*
 * Process-wide holder that forwards both interface calls to the integration registered last. It
 * falls back to a no-op integration until one is registered, or after clear.
 */
package com.zalririx.sdk.internal.services.http.attestation

import okhttp3.OkHttpClient

internal object RemoteAppAttestationRegistry : RemoteAppAttestationIntegration {
    /**
     * Volatile so that a registration made on one thread is seen by callers on other threads.
     */
    @Volatile
    private var integration: RemoteAppAttestationIntegration = NoOpRemoteAppAttestationIntegration

    override fun isConfigured(): Boolean = integration.isConfigured()

    override fun createProtectedClient(baseClient: OkHttpClient): OkHttpClient? =
        integration.createProtectedClient(baseClient)

    fun register(integration: RemoteAppAttestationIntegration) {
        this.integration = integration
    }

    internal fun clear() {
        integration = NoOpRemoteAppAttestationIntegration
    }
}
