/*
 * Both the default TTL and the upper TTL are one hour, 3600 seconds.
 */
package com.zalririx.sdk.internal.services.http.attestation

internal object AttestationConstants {
    const val DEFAULT_REQUIREMENTS_CACHE_TTL_SECONDS = 60L * 60L
    const val MAX_REQUIREMENTS_CACHE_TTL_SECONDS = 60L * 60L
}
