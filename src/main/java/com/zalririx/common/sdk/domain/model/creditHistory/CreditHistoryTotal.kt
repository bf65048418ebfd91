/*
 * Holds a total amount and its currency, filled from JSON keys by Gson.
 */
package com.zalririx.common.sdk.domain.model.creditHistory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreditHistoryTotal(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String
)
