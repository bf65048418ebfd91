/*
 * Describes the fields shared by every credit history entry; each implementation must also be
 * Parcelable.
 */
package com.zalririx.common.sdk.domain.model.creditHistory

import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.google.gson.annotations.SerializedName

@Keep
interface CreditItem : Parcelable {
    val amount: Int

    val createdAt: Instant

    val currency: String

    val description: String

    val id: String

    val timestamp: Instant

    val type: CreditItemType

    val userId: String

    /**
     * Gson maps the JSON strings in SerializedName to these constants. UNKNOWN has no annotation,
     * so Gson matches it only by the text UNKNOWN.
     */
    @Keep
    enum class CreditItemType {
        @SerializedName("voucherAdded")
        VOUCHERADDED,

        @SerializedName("voucherExpired")
        VOUCHEREXPIRED,

        @SerializedName("invoicePayment")
        INVOICEPAYMENT,
        UNKNOWN
    }
}
