/*
 * Holds a payment method's expiry month and year, decoded from JSON.
 */
package com.zalririx.payment.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodExpiryResponse(
  val month: Int,
  val year: Int
)
