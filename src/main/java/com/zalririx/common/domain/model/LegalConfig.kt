/*
 * Carries a single flag that decides whether the revoke-consent declaration is shown.
 */
package com.zalririx.common.domain.model

data class LegalConfig(
    val showRevokeConsentDeclaration: Boolean,
)
