package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable

/**
 * The reward of the member-get-member campaign, in the currency given (if any).
 */
@Serializable
data class MgmCampaignAmount(
    val amount: Money,
    val currency: String?,
)
