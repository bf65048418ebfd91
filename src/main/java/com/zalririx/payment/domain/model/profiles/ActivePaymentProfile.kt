/*
 * Pairs a payment profile with its active flag and an any-profile-valid flag.
 */
package com.zalririx.payment.domain.model.profiles

import com.zalririx.common.domain.model.PaymentProfile

internal data class ActivePaymentProfile(
  val paymentProfile: PaymentProfile,
  val isActive: Boolean,
  val isAnyPaymentProfileValid: Boolean
)
