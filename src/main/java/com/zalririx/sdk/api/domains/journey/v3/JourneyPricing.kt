package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Money

/**
 * The price of a journey; null parts are not known (yet).
 */
interface JourneyPricing {
    val price: Money?
    val finalPrice: Money?
    val rawPrice: Money?
    val currency: String?
}
