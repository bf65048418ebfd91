package com.zalririx.sdk.internal.services.http.attestation

import android.content.SharedPreferences
import okhttp3.OkHttpClient

/**
 * Builds clients with the attestation routing gate so requests that need attestation are sent
 * through the protected client, while all other traffic uses the normal standard client.
 * The attestation requirements are fetched with [requirementsClient].
 */
internal class AttestationRoutingClientFactory(
    sharedPreferences: SharedPreferences,
    baseUrl: String,
    requirementsClient: OkHttpClient,
    private val integration: RemoteAppAttestationIntegration,
) {
    /**
     * One resolver per factory, so every client built by create shares the same resolver,
     * repository and fetcher.
     */
    private val requirementsResolver = AttestationRequirementsResolver(
        integration = integration,
        repository = AttestationRequirementsRepository(
            sharedPreferences = sharedPreferences,
            baseUrl = baseUrl,
        ),
        fetcher = AttestationRequirementsFetcher(
            baseUrl = baseUrl,
            httpClient = requirementsClient,
        ),
    )

    fun create(
        routingClientBuilder: OkHttpClient.Builder,
        standardClient: OkHttpClient,
    ): OkHttpClient {
        // Each built client gets its own registry. The listener factory set here replaces any
        // already on the builder. Without it, cancelling an outer call would not reach its nested
        // call.
        val cancellationRegistry = NestedCallCancellationRegistry()
        cancellationRegistry.attachTo(routingClientBuilder)

        // The interceptor is appended after any already on the builder. Later ones never run,
        // since it does not proceed the chain.
        return routingClientBuilder
            .addInterceptor(
                AttestationRoutingInterceptor(
                    standardClient = standardClient,
                    integration = integration,
                    requirementsResolver = requirementsResolver,
                    cancellationRegistry = cancellationRegistry,
                ),
            ).build()
    }
}
