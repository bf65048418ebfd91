/*
 * Holds regional marketing settings; the campaign amount may be absent.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.Amount

data class MarketingConfig(
    val mgmCampaignAmount: Amount?
)
