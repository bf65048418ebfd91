/*
 * Serializable model grouping one email marketing entry with a list of PTO consents.
 */
package com.zalririx.marketing.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MarketingConsentsResponse(
    val rejsekortEmailMarketing: RkrpEmailMarketingResponse,
    val ptoConsents: List<PtoConsentResponse>,
)
