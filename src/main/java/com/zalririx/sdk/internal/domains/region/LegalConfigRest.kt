/*
 * Decodes the revoke-consent declaration flag from JSON; with no default value, a missing key
 * fails decoding.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LegalConfigRest(
    @SerialName("showRevokeConsentDeclaration")
    val showRevokeConsentDeclaration: Boolean,
)
