/*
 * Holds a region's default payment provider and its list of providers.
 */
package com.zalririx.common.domain.model

data class RegionPaymentSettings(
    val defaultPaymentProvider: PaymentProvider,
    val paymentProviders: List<PaymentProvider>,
)
