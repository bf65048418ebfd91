/*
 * Holds one payment action's fields, kept from removal or renaming by the Keep annotation.
 */
package com.zalririx.payment.data

import androidx.annotation.Keep

@Keep
data class Action(
    val method: String,
    val paymentMethodType: String,
    val paymentData: String?,
    val resendInterval: Int,
    val resendMaxAttempts: Int,
    val type: String,
    val url: String
)
