package com.zalririx.payment.data

/**
 * The app backend's answer to Adyen payment (details) calls: the action to run while the payment
 * needs more.
 */
data class PaymentsResponse(
    val action: Action? = null,
)
