/*
 * Holds one credit-history entry for a campaign and voucher, mapped from JSON by Gson and
 * parcelled for Android in the same layout as VoucherAddedCreditItem. writeToParcel and
 * Creator.createFromParcel must keep the same eleven-field order, with instants handled by
 * InstantParceler and the type enum stored as its name.
 */
package com.zalririx.common.sdk.domain.model.creditHistory

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant

@Keep
data class VoucherExpiredCreditItem(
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
        /**
         * Exposed as a static field because the Parcelable framework reads CREATOR from the class,
         * not from a companion instance.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherExpiredCreditItem> = Creator()
    }

    class Creator : Parcelable.Creator<VoucherExpiredCreditItem> {
        /**
         * Each read matches the write at the same position; a null in any slot but the first, or
         * an unknown type name, makes construction throw instead of producing a partial object.
         */
        override fun createFromParcel(parcel: Parcel) = VoucherExpiredCreditItem(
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

        /**
         * Returns an array of nulls for the framework to fill when unparcelling arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<VoucherExpiredCreditItem?> = arrayOfNulls(size)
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
        // Stored by name, so createFromParcel's valueOf depends on the writer and reader sharing
        // the same constant names.
        parcel.writeString(type.name)
        parcel.writeString(userId)
    }

    override fun describeContents() = 0
}
