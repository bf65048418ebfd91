/*
 * Serializable payment settings payload wrapping the profile list; errorBannerMessage alone may be
 * omitted, decoding as null.
 */
package com.zalririx.paymentsettings.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentSettingsResponse(
    val errorBannerMessage: String? = null,
    val isPaymentProfileSelectionAvailable: Boolean,
    val paymentProfiles: List<PaymentProfileResponse>
)
