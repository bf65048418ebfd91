/*
 * Decoded by kotlinx.serialization from a JSON object whose defaultProvider and providers keys are
 * both required, each holding PaymentProvider values.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentSettingsRest(
    @SerialName("defaultProvider")
    val defaultProvider: PaymentProvider,
    @SerialName("providers")
    val providers: List<PaymentProvider>,
)
