package com.zalririx.payment.data

/**
 * The app backend's answer to a Datatrans transaction request: the token the payment UI runs with.
 */
data class PaymentTokenResponse(val token: String)
