/*
 * Holds marketing settings, which consist solely of an MgmCampaignAmount value.
 */
package com.zalririx.common.domain.model

data class MarketingConfig(
    val mgmCampaignAmount: MgmCampaignAmount,
)
