/*
 * Holds a billing account's owner information and insolvency state and moves them across parcels.
 * fromSdk builds it from the SDK account and converts the owner through
 * BillingAccountOwner.fromSdk. writeToParcel and CREATOR put each nullable field behind an int
 * flag, so null survives the trip.
 */
package com.zalririx.androidkit.sdk.domain.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BillingAccount(
    val ownerInfo: BillingAccountOwner?,
    val isInsolvent: Boolean?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag
        if (ownerInfo != null) {
            parcel.writeInt(1)
            // The owner is written inline through its own writeToParcel, so no class name is
            // stored and the reader must call BillingAccountOwner.CREATOR directly.
            ownerInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A Boolean that may be null takes up to two ints. For example, false is written as 1 then
        // 0, and null as a single 0.
        if (isInsolvent != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isInsolvent) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAccount> = object : Parcelable.Creator<BillingAccount> {
            // Flags are read in write order; a flag of 0 consumes no further data for that field.
            override fun createFromParcel(parcel: Parcel): BillingAccount {
                return BillingAccount(
                    ownerInfo = if (parcel.readInt() != 0) {
                        BillingAccountOwner.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    isInsolvent = if (parcel.readInt() != 0) {
                        parcel.readInt() != 0
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<BillingAccount?> {
                return arrayOfNulls(size)
            }
        }

        fun fromSdk(sdkBillingAccount: com.zalririx.sdk.api.domains.user.payment.BillingAccount): BillingAccount =
            BillingAccount(
                ownerInfo = sdkBillingAccount.ownerInfo()?.let { BillingAccountOwner.fromSdk(it) },
                isInsolvent = sdkBillingAccount.insolvent()
            )
    }
}
