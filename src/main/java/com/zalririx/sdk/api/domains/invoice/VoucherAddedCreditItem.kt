/*
 * Carries one voucher credit entry that Gson fills from JSON through the serialized names and that
 * Android can pass between components as a Parcelable. writeToParcel writes the eleven fields in
 * constructor order, and Creator.createFromParcel reads them back in that same order, so both
 * lists must change together. The static CREATOR field exposes the Creator to the platform.
 */
package com.zalririx.sdk.api.domains.invoice

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.androidkit.common.domain.creditHistory.CreditItem
import com.zalririx.sdk.api.domains.Instant

import com.google.gson.annotations.SerializedName

@Keep
data class VoucherAddedCreditItem constructor(
    @SerializedName("appliqInstanceId") val appliqInstanceId: String?,
    @SerializedName("campaignId") val campaignId: String,
    @SerializedName("voucherId") val voucherId: String,
    @SerializedName("amount") override val amount: Int,
    @SerializedName("createdAt") override val createdAt: Instant,
    @SerializedName("currency") override val currency: String,
    @SerializedName("description") override val description: String,
    @SerializedName("id") override val id: String,
    @SerializedName("timestamp") override val timestamp: Instant,
    @SerializedName("type") override val type: CreditItem.CreditItemType,
    @SerializedName("userId") override val userId: String
) : CreditItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // appliqInstanceId is the only value read back without !!, so every other string written
        // here must be non-null or reading fails with a NullPointerException.
        parcel.writeString(appliqInstanceId)
        parcel.writeString(campaignId)
        parcel.writeString(voucherId)
        parcel.writeInt(amount)
        parcel.writeParcelable(createdAt, flags)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeParcelable(timestamp, flags)
        // The enum travels as its constant name; enumValueOf on the reading side throws
        // IllegalArgumentException if no constant has that name.
        parcel.writeString(type.name)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VoucherAddedCreditItem> {
        override fun createFromParcel(parcel: Parcel): VoucherAddedCreditItem {
            return VoucherAddedCreditItem(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable(VoucherAddedCreditItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(VoucherAddedCreditItem::class.java.classLoader)!!,
                enumValueOf<CreditItem.CreditItemType>(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VoucherAddedCreditItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherAddedCreditItem> = Creator()
    }
}
