/*
 * Provider kind that Gson maps from lowercase JSON names.
 */
package com.zalririx.payment.domain.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
enum class PaymentProviderType {
    @SerializedName("adyen") ADYEN,
    @SerializedName("datatrans") DATATRANS,
    @SerializedName("mobilepay") MOBILEPAY,
    /**
     * The JSON name differs from the constant name, so renaming the constant does not change
     * parsing.
     */
    @SerializedName("billwerkplus") EVDEDOR_PLUS,
}
