package com.zalririx.payment.domain.model

import com.zalririx.common.domain.model.CommunityId

/**
 * Information needed to create a payment method
 */
data class PaymentMethodCreationInfo(
  val communityId: CommunityId,
  val paymentProfile: DraftPaymentProfile?
)
