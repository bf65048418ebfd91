/*
 * Holds one credit-history entry for an expired voucher, with Gson field names for JSON and
 * Android Parcel support. writeToParcel writes the eleven fields in constructor order, and
 * ParcelCreator reads them back in that same order, so both lists must change together.
 */
package com.zalririx.androidkit.common.domain.creditHistory

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant

import com.google.gson.annotations.SerializedName

@Keep
data class VoucherExpiredCreditItem(
    @SerializedName("appliqInstanceId")
    val appliqInstanceId: String?,
    @SerializedName("campaignId")
    val campaignId: String,
    @SerializedName("voucherId")
    val voucherId: String,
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

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // appliqInstanceId is the only nullable field: writeString accepts null, and the reader
        // keeps it without a !! check.
        parcel.writeString(appliqInstanceId)
        parcel.writeString(campaignId)
        parcel.writeString(voucherId)
        parcel.writeInt(amount)
        parcel.writeParcelable(createdAt, flags)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeParcelable(timestamp, flags)
        // The enum travels as its name, so valueOf on the reading side throws
        // IllegalArgumentException if the name matches no CreditItemType constant.
        parcel.writeString(type.name)
        parcel.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherExpiredCreditItem> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VoucherExpiredCreditItem> {

        /**
         * Every read after the first is asserted non-null with !!, so a null in a required field
         * throws NullPointerException. Both Instant values are loaded with this class's class
         * loader.
         */
        override fun createFromParcel(parcel: Parcel): VoucherExpiredCreditItem =
            VoucherExpiredCreditItem(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable<Instant>(VoucherExpiredCreditItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Instant>(VoucherExpiredCreditItem::class.java.classLoader)!!,
                CreditItem.CreditItemType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<VoucherExpiredCreditItem?> =
            arrayOfNulls(size)
    }
}
