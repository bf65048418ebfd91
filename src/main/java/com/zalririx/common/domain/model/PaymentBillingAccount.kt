/*
 * Groups a billing account's name, insolvency flag and its set of payment methods.
 */
package com.zalririx.common.domain.model

data class PaymentBillingAccount(
    val name: String,
    val isInsolvent: Boolean,
    val paymentMethods: Set<PaymentMethod>
)
