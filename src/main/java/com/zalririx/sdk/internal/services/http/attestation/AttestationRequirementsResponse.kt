/*
 * Serializable wrapper carrying the list of attestation endpoint entries.
 */
package com.zalririx.sdk.internal.services.http.attestation

import kotlinx.serialization.Serializable

@Serializable
internal data class AttestationRequirementsResponse(
    val endpoints: List<AttestationEndpoint>,
)
