/*
 * Holds a credit entry made of only the shared CreditItem fields and converts it to and from an
 * Android Parcel. The field layout matches InvoicePaymentCreditItem without the leading
 * transactionId, so a parcel written by one class can't be read by the other's CREATOR.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.zalririx.androidkit.common.domain.creditHistory

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant

import com.google.gson.annotations.SerializedName

@Keep
data class UnimplementedCreditItem(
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnimplementedCreditItem> = UnimplementedCreditItemCreator()
    }

    class UnimplementedCreditItemCreator: Parcelable.Creator<UnimplementedCreditItem> {
        /**
         * Reads the fields in the order writeToParcel wrote them, starting with amount. The casts
         * and !! throw on a null string or Instant. valueOf throws IllegalArgumentException if the
         * stored name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            UnimplementedCreditItem(
                amount = parcel.readInt(),
                createdAt = parcel.readParcelable(UnimplementedCreditItem::class.java.classLoader)!!,
                currency = parcel.readString() as String,
                description = parcel.readString() as String,
                id = parcel.readString() as String,
                timestamp = parcel.readParcelable(UnimplementedCreditItem::class.java.classLoader)!!,
                type = CreditItem.CreditItemType.valueOf(parcel.readString() as String),
                userId = parcel.readString() as String
            )

        override fun newArray(size: Int): Array<UnimplementedCreditItem?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0
    /**
     * The first value written is amount, unlike InvoicePaymentCreditItem, which writes
     * transactionId first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeParcelable(createdAt, flags)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeParcelable(timestamp, flags)
        // Writes type.name so that valueOf in createFromParcel can restore the same constant,
        // including UNKNOWN.
        parcel.writeString(type.name)
        parcel.writeString(userId)
    }
}
