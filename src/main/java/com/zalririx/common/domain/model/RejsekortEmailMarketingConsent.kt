package com.zalririx.common.domain.model

/**
 * The user's consent status for marketing emails related to Rejsekort.
 *
 * @property consentId The identifier of the consent.
 * @property isActive Whether the consent is active.
 */
data class RejsekortEmailMarketingConsent(
    val consentId: String,
    val isActive: Boolean,
)
