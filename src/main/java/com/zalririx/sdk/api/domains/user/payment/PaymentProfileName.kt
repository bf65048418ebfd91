package com.zalririx.sdk.api.domains.user.payment

/**
 * The name the user gave a payment profile.
 */
interface PaymentProfileName {
    fun value(): String
}
