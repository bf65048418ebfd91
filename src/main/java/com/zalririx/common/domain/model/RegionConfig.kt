/*
 * Groups a region's settings: its id and time zone are required, while display text, images and
 * each sub-configuration may be null.
 */
package com.zalririx.common.domain.model

data class RegionConfig(
    val id: RegionId,
    val displayName: String?,
    val description: String?,
    val mainImage: List<ImageMeta>?,
    val timeZone: String,

    val paymentSettings: RegionPaymentSettings?,
    val userConfig: UserConfig?,
    val travelAuthorizationConfig: TravelAuthorizationConfig?,
    val marketingConfig: MarketingConfig?,
    val legalConfig: LegalConfig?,
    val companions: RegionCompanionsConfiguration?,
)
