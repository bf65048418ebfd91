package com.zalririx.common.sdk.domain.model.payment

/**
 * A payment provider of a community, as the backend sends it; the "type" field of the JSON says
 * which one (PaymentProviderTypeAdapter).
 */
sealed interface PaymentProvider {
    val merchantId: String
    val currency: String
    val paymentMethodTypes: List<PaymentMethodType>
}

data class DatatransPaymentProvider(
    override val merchantId: String,
    override val currency: String,
    override val paymentMethodTypes: List<PaymentMethodType>,
    val checkInPaymentMethodTypes: List<PaymentMethodType>?,
) : PaymentProvider

data class AdyenPaymentProvider(
    override val merchantId: String,
    override val currency: String,
    override val paymentMethodTypes: List<PaymentMethodType>,
    val countryCode: String,
) : PaymentProvider
