/*
 * Holds one credit-history entry tied to a campaign and a voucher, filled from JSON by Gson
 * through the serialized field names and passed between Android components as a Parcelable.
 * writeToParcel writes the eleven properties in constructor order, and Creator.createFromParcel
 * reads them back in that same order, so any field added or moved must change in both places.
 * Instants go through InstantParceler and the type enum travels as its constant name.
 */
package com.zalririx.common.sdk.domain.model.creditHistory

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant

@Keep
data class VoucherAddedCreditItem(
    @field:SerializedName("appliqInstanceId") val appliqInstanceId: String?,
    @field:SerializedName("campaignId") val campaignId: String,
    @field:SerializedName("voucherId") val voucherId: String,
    @field:SerializedName("amount") override val amount: Int,
    @field:SerializedName("createdAt") override val createdAt: Instant,
    @field:SerializedName("currency") override val currency: String,
    @field:SerializedName("description") override val description: String,
    @field:SerializedName("id") override val id: String,
    @field:SerializedName("timestamp") override val timestamp: Instant,
    @field:SerializedName("type") override val type: CreditItem.CreditItemType,
    @field:SerializedName("userId") override val userId: String,
) : CreditItem, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherAddedCreditItem> = Creator()
    }

    class Creator : Parcelable.Creator<VoucherAddedCreditItem> {
        /**
         * Only appliqInstanceId may come back null; the !! on every other string and both instants
         * throws if the parcel held null there, and valueOf throws IllegalArgumentException for a
         * name not in CreditItemType.
         */
        override fun createFromParcel(parcel: Parcel) = VoucherAddedCreditItem(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            InstantParceler.readInstant(parcel)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            InstantParceler.readInstant(parcel)!!,
            CreditItem.CreditItemType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<VoucherAddedCreditItem?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appliqInstanceId)
        parcel.writeString(campaignId)
        parcel.writeString(voucherId)
        parcel.writeInt(amount)
        InstantParceler.writeInstant(createdAt, parcel, flags)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(id)
        InstantParceler.writeInstant(timestamp, parcel, flags)
        // Writing the constant name lets createFromParcel rebuild it with valueOf, so reading
        // fails if the names on both sides differ.
        parcel.writeString(type.name)
        parcel.writeString(userId)
    }

    /**
     * Nothing here writes file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0
}
