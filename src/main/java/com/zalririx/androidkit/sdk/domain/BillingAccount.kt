/*
 * Keeps a billing account as a Parcelable, built from the SDK account by fromSdk. writeToParcel
 * and Creator.createFromParcel must use one field order: an owner presence flag, the owner when
 * present, the insolvent flag as an int, then the name.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BillingAccount(
    val ownerInfo: BillingAccountOwner?,
    val isInsolvent: Boolean,
    val name: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for a missing owner, or 1 before the owner's own fields, so the reader knows
        // whether an owner follows.
        if (ownerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ownerInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isInsolvent) 1 else 0)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<BillingAccount> {
        override fun createFromParcel(parcel: Parcel): BillingAccount {
            // Arguments are evaluated left to right, so the reads follow the write order, and any
            // nonzero int becomes true.
            return BillingAccount(
                if (parcel.readInt() == 0) null
                else BillingAccountOwner.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BillingAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAccount> = Creator()

        fun fromSdk(
            sdkBillingAccount: com.zalririx.sdk.api.domains.user.payment.BillingAccount,
        ): BillingAccount {
            // A null insolvent value compares unequal to true and becomes false.
            return BillingAccount(
                sdkBillingAccount.ownerInfo()?.let { BillingAccountOwner.fromSdk(it) },
                sdkBillingAccount.insolvent() == true,
                sdkBillingAccount.name().value()
            )
        }
    }
}
