/*
 * Immutable value holding payment availability and requirement flags plus a payment method that
 * may be null.
 */
package com.zalririx.androidkit.settings.account.payment.model

import com.zalririx.common.domain.model.PaymentMethod

data class PaymentSettings(
    val isAvailable: Boolean,
    val isRequired: Boolean,
    val paymentMethod: PaymentMethod?,
)
