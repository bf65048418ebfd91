package com.zalririx.sdk.api.domains.user.payment

/**
 * A payment provider of a community or region and the payment method types it takes.
 */
sealed interface PaymentProvider {
    val merchantId: String?
    val currency: String
    val paymentMethodTypes: List<PaymentMethodType>
}

interface AdyenPaymentProvider : PaymentProvider {
    val countryCode: String
}

interface DatatransPaymentProvider : PaymentProvider {
    val checkInPaymentMethodTypes: List<PaymentMethodType>
}

interface MobilePayPaymentProvider : PaymentProvider {
    val countryCode: String
}

interface EvdedorPlusPaymentProvider : PaymentProvider {
    val countryCode: String
}

/**
 * A provider type this SDK does not know; it is no [PaymentProvider] case, so a when over the
 * known providers stays exhaustive.
 */
interface UnknownPaymentProvider {
    val merchantId: String?
    val currency: String
    val paymentMethodTypes: List<PaymentMethodType>
}

/**
 * Raised when a payment provider of an unknown type is read.
 */
class UnknownPaymentProviderException : Exception("Unknown payment provider type")
