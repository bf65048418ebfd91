package com.zalririx.common.domain.model

/**
 * Consents for various marketing relations.
 */
@ConsistentCopyVisibility
data class MarketingConsents(
    /** Consent status for email marketing */
    val rkrpEmailMarketingConsent: RejsekortEmailMarketingConsent,

    /** User consents for PTO-specific marketing */
    val ptoMarketingConsents: List<PtoMarketingConsent>
)
