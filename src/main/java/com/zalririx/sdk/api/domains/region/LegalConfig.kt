package com.zalririx.sdk.api.domains.region

/**
 * Region specific legal configuration.
 */
data class LegalConfig(
    val showRevokeConsentDeclaration: Boolean,
)
