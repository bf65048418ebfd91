/*
 * Declares the shared fields of a credit-history entry as a Parcelable interface; CreditItemType
 * maps Gson's lower-camel type tags to enum constants.
 */
package com.zalririx.androidkit.common.domain.creditHistory

import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant

import com.google.gson.annotations.SerializedName

@Keep
interface CreditItem: Parcelable {
    @Keep
    enum class CreditItemType {
        @SerializedName("voucherAdded")
        VOUCHERADDED,
        @SerializedName("voucherExpired")
        VOUCHEREXPIRED,
        @SerializedName("invoicePayment")
        INVOICEPAYMENT,
        /**
         * UNKNOWN has no SerializedName, so Gson matches it only by its constant name.
         */
        UNKNOWN
    }
    val amount: Int
    val createdAt: Instant
    val currency: String
    val id: String
    val timestamp: Instant
    val type: CreditItemType
    val description: String
    val userId: String
}
