/*
 * Groups payment profiles, a nullable active profile id, and an isAnyPaymentProfile flag stored
 * apart from the list.
 */
package com.zalririx.payment.domain.model.profiles

import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.PaymentProfileId

internal data class PaymentProfilesModel(
  val activePaymentProfileId: PaymentProfileId?,
  val paymentProfiles: List<PaymentProfile>,
  val isAnyPaymentProfile: Boolean
)
