/*
 * Decodes the mgmCampaignAmount field from JSON as a nullable AmountRest, so an explicit null is
 * accepted.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.AmountRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MarketingConfigRest(@SerialName("mgmCampaignAmount") val mgmCampaignAmount: AmountRest?)
