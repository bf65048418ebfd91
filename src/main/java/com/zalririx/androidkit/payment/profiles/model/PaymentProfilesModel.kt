/*
 * Bundles the active profile id, the profile list and a flag; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.zalririx.androidkit.payment.profiles.model

import androidx.annotation.Keep
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.domain.model.PaymentProfileId

@Keep
internal data class PaymentProfilesModel(
    val activePaymentProfileId: PaymentProfileId,
    val paymentProfiles: List<PaymentProfile>,
    val isAnyPaymentProfile: Boolean,
)
