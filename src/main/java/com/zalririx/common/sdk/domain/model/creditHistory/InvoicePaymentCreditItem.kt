/*
 * Holds a credit item for an invoice payment: the shared CreditItem fields plus a transaction id.
 * Gson fills it from JSON through the SerializedName keys, and Android passes it between
 * components as a Parcel. A Parcel carries no field names, so writeToParcel and
 * Creator.createFromParcel must list the fields in the same order.
 */
package com.zalririx.common.sdk.domain.model.creditHistory

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant
import com.google.gson.annotations.SerializedName

@Keep
data class InvoicePaymentCreditItem(
    @SerializedName("transactionId")
    val transactionId: String,

    @SerializedName("amount")
    override val amount: Int,

    @SerializedName("createdAt")
    override  val createdAt: Instant,

    @SerializedName("currency")
    override val currency: String,

    @SerializedName("description")
    override val description: String,

    @SerializedName("id")
    override val id: String,

    @SerializedName("timestamp")
    override val timestamp: Instant,

    @SerializedName("type")
    override val type: CreditItem.CreditItemType,

    @SerializedName("userId")
    override val userId: String

) : CreditItem {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionId)
        dest.writeInt(amount)
        InstantParceler.writeInstant(createdAt, dest, flags)
        dest.writeString(currency)
        dest.writeString(description)
        dest.writeString(id)
        InstantParceler.writeInstant(timestamp, dest, flags)
        // The type is written as its constant name. createFromParcel turns it back with valueOf,
        // which throws IllegalArgumentException if the name matches no constant, for example after
        // a constant is renamed.
        dest.writeString(type.name)
        dest.writeString(userId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InvoicePaymentCreditItem> {
        /**
         * The order is transactionId, amount, createdAt, currency, description, id, timestamp,
         * type, then userId. Any null string or instant read here fails with a
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel) =
            InvoicePaymentCreditItem(
                source.readString()!!,
                source.readInt(),
                InstantParceler.readInstant(source)!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                InstantParceler.readInstant(source)!!,
                CreditItem.CreditItemType.valueOf(source.readString()!!),
                source.readString()!!
            )

        override fun newArray(size: Int): Array<InvoicePaymentCreditItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InvoicePaymentCreditItem> = Creator()
    }

}
