/*
 * Lists payment provider kinds; each constant is encoded and decoded by its SerialName string, not
 * its Kotlin name.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment provider types.
 */
@Serializable
enum class PaymentProviderType {

    @SerialName("adyen")
    ADYEN,

    @SerialName("datatrans")
    DATATRANS,

    @SerialName("mobilePay")
    MOBILEPAY,

    @SerialName("evdedorPlus")
    EVDEDOR_PLUS,
}
