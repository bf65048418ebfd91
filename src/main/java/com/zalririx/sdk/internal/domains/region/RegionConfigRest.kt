/*
 * Describes a region's configuration as a kotlinx.serialization model that maps JSON keys onto
 * properties. Keys such as userSettings or companionsSettings land in properties with other names,
 * so the SerialName values, not the property names, define the wire format.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.TravelAuthorizationConfigRest
import com.zalririx.sdk.internal.domains.ImageMetaRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and timeZone must be non-null. The other sections may be null, but under default Json
 * settings each key must still appear, since no property has a default value.
 */
@Serializable
internal data class RegionConfigRest(
    @SerialName("id") val id: String,
    @SerialName("displayName") val displayName: String?,
    @SerialName("description") val description: String?,
    @SerialName("paymentSettings") val paymentSettings: PaymentSettingsRest?,
    @SerialName("timeZone") val timeZone: String,
    @SerialName("mainImage") val mainImage: List<ImageMetaRest>?,
    @SerialName("userSettings") val userConfig: UserConfigRest?,
    @SerialName("travelAuthorizationSettings") val travelAuthorizationConfig: TravelAuthorizationConfigRest?,
    @SerialName("marketingSettings") val marketingConfig: MarketingConfigRest?,
    @SerialName("legalSettings")val legalConfig: LegalConfigRest?,
    @SerialName("companionsSettings")val companions: RegionCompanionsConfigurationRest?,
)
