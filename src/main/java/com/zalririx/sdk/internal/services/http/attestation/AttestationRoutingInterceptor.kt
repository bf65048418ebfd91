/*
 * Sends each request as a separate nested call on either the standard client or an
 * attestation-protected client, rather than passing it down the chain. The current requirements
 * snapshot picks the client. The nested call is tracked on the outer call's cancellation handle,
 * so cancelling the outer call also stops it.
 */
package com.zalririx.sdk.internal.services.http.attestation

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class AttestationRoutingInterceptor(
    private val standardClient: OkHttpClient,
    private val integration: RemoteAppAttestationIntegration,
    private val requirementsResolver: AttestationRequirementsResolver,
    private val cancellationRegistry: NestedCallCancellationRegistry = NestedCallCancellationRegistry(),
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val outerCall = chain.call()
        val cancellation = cancellationRegistry.forCall(outerCall)
        // An already cancelled outer call stops here, before any requirements are resolved.
        cancellation.throwIfCanceled()

        val request = chain.request()
        val httpClient = resolveClient(request = request, cancellation = cancellation)

        // The nested call is created outside the chain, so cancelling the outer call does not
        // reach it on its own. Bridge cancellation explicitly to keep it attached to the outer call.
        val nestedCall = httpClient.newCall(request)
        cancellation.track(nestedCall)

        return nestedCall.execute()
    }

    private fun resolveClient(
        request: Request,
        cancellation: NestedCallCancellation,
    ): OkHttpClient {
        val snapshot = requirementsResolver.resolveSnapshot(cancellation)
        // A null snapshot counts as unprotected, so the request goes to the standard client.
        val shouldProtectRequest =
            snapshot?.shouldProtectRequest(
                method = request.method,
                normalizedPath = normalizePath(request.url.encodedPath),
            ) == true

        if (!shouldProtectRequest) {
            return standardClient
        }

        val protectedClient = integration.createProtectedClient(standardClient)
        // A new protected client is built from the standard client for each protected request, and
        // a null result makes error() throw IllegalStateException.
        if (protectedClient == null) {
            error("Remote app attestation is configured but no protected client is available")
        }

        return protectedClient
    }
}
