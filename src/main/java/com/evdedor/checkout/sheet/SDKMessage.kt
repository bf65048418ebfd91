/*
 * Holds an SDK message's string fields, kept intact by code shrinking.
 */
package com.evdedor.checkout.sheet

import androidx.annotation.Keep

@Keep
class SDKMessage(
    val id: String,
    val invoice: String,
    val customer: String,
    val subscription: String,
    val payment_method: String,
    val error: String
)
