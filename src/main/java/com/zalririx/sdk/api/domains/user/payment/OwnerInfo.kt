package com.zalririx.sdk.api.domains.user.payment

/**
 * The owner side of a billing account: its payment methods.
 */
interface OwnerInfo {
    fun paymentMethods(): List<PaymentMethod>
}
