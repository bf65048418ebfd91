/*
 * Holds an invoice-payment credit entry: the CreditItem fields plus a transactionId. writeToParcel
 * writes the fields in a fixed order, and InvoicePaymentCreditItemCreator.createFromParcel reads
 * them back in exactly that order. Adding, removing or reordering a field therefore means changing
 * both methods together.
 */
package com.zalririx.androidkit.common.domain.creditHistory

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant

import com.google.gson.annotations.SerializedName

@Keep
data class InvoicePaymentCreditItem(
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("amount")
    override val amount: Int,
    @SerializedName("createdAt")
    override val createdAt: Instant,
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

    /**
     * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
     * mechanism looks for it.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoicePaymentCreditItem> = InvoicePaymentCreditItemCreator()
    }

    class InvoicePaymentCreditItemCreator: Parcelable.Creator<InvoicePaymentCreditItem> {
        /**
         * The non-null casts and !! make a null string or Instant throw instead of producing a
         * half-built item. The type is rebuilt with valueOf from the constant name that
         * writeToParcel stored, so an unmatched name throws IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) =
            InvoicePaymentCreditItem(
                transactionId = parcel.readString() as String,
                amount = parcel.readInt(),
                createdAt = parcel.readParcelable(InvoicePaymentCreditItem::class.java.classLoader)!!,
                currency = parcel.readString() as String,
                description = parcel.readString() as String,
                id = parcel.readString() as String,
                timestamp = parcel.readParcelable(InvoicePaymentCreditItem::class.java.classLoader)!!,
                type = CreditItem.CreditItemType.valueOf(parcel.readString() as String),
                userId = parcel.readString() as String
            )

        override fun newArray(size: Int): Array<InvoicePaymentCreditItem?> = arrayOfNulls(size)

    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeInt(amount)
        parcel.writeParcelable(createdAt, flags)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeParcelable(timestamp, flags)
        // Stores the constant name, for example INVOICEPAYMENT rather than invoicePayment, because
        // createFromParcel restores the type with valueOf.
        parcel.writeString(type.name)
        parcel.writeString(userId)
    }
}
