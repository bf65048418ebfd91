/*
 * Holds a region's default payment provider together with its list of providers.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.user.payment.PaymentProvider

data class PaymentSettings(
    val defaultPaymentProvider: PaymentProvider,
    val paymentProviders: List<PaymentProvider>
)
