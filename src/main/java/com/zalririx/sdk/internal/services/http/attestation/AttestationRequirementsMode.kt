/*
 * Enumerates three requirement modes, from disabled through matching endpoints to all requests.
 */
package com.zalririx.sdk.internal.services.http.attestation

enum class AttestationRequirementsMode {
    DISABLED,

    PROTECT_MATCHING,

    PROTECT_ALL,
}
