/*
 * Payment method status that Gson maps from lowercase JSON strings.
 */
package com.zalririx.payment.domain.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
enum class PaymentMethodStatus {
    /**
     * Gson reads both spellings into AUTHORIZED but writes only the primary value.
     */
    @SerializedName(value = "authorized", alternate = ["authorised"]) AUTHORIZED,
    @SerializedName("pending") PENDING,
    @SerializedName("refused") REFUSED;

    companion object
}
