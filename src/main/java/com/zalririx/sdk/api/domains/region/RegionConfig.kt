/*
 * Holds a region's full configuration: identity, display text, images, time zone, and optional
 * nested sections for users, travel authorization, marketing, legal terms, companions and
 * payments.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider

/**
 * Only id and timeZone are non-null; the deprecated paymentProviders list sits beside
 * paymentSettings, which also carries a default provider.
 */
data class RegionConfig(
    val id: String,
    val displayName: String?,
    val description: String?,
    val mainImage: List<ImageMeta>?,
    val timeZone: String,
    @Deprecated("Deprecated")
    val paymentProviders: List<PaymentProvider>?,
    val userConfig: UserConfig?,
    val travelAuthorizationConfig: TravelAuthorizationConfig?,
    val marketingConfig: MarketingConfig?,
    val legalConfig: LegalConfig?,
    val companions: RegionCompanionsConfiguration?,
    val paymentSettings: PaymentSettings?
)
