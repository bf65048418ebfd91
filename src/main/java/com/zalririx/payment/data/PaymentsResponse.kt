package com.zalririx.payment.data

/**
 * The app backend's answer to Adyen payment (details) calls: the action to run while the payment
 * needs more, else Adyen's result code with the payment method paid with, or why it was refused.
 */
data class PaymentsResponse(
    val action: Action? = null,
    val resultCode: String? = null,
    val refusalReason: String? = null,
    val paymentMethod: PaymentMethod? = null,
) {
    /** Adyen's payment method type, and a card's brand. */
    data class PaymentMethod(val type: String?, val brand: String? = null)
}
