/*
 * Holds a billing account owner's payment methods and parcels them as a count followed by each
 * method. fromSdk converts each SDK method through PaymentMethod.fromSdk and drops those that come
 * back null, so the list can be shorter than the SDK one.
 */
package com.zalririx.androidkit.sdk.domain.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.user.payment.OwnerInfo

@Keep
data class BillingAccountOwner(val paymentMethods: List<PaymentMethod>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many entries follow. For example, two
        // methods are written as 2 and then two parcelables.
        parcel.writeInt(paymentMethods.size)
        // writeParcelable stores each element's class name, which lets readParcelable pick the
        // matching creator using this class's loader.
        paymentMethods.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAccountOwner> = object : Parcelable.Creator<BillingAccountOwner> {
            override fun createFromParcel(parcel: Parcel): BillingAccountOwner {
                val paymentMethodsSize = parcel.readInt()
                // A stored count of 0 makes repeat run zero times, so an empty list comes back.
                val paymentMethods = ArrayList<PaymentMethod?>(paymentMethodsSize)
                repeat(paymentMethodsSize) {
                    paymentMethods.add(parcel.readParcelable(BillingAccountOwner::class.java.classLoader))
                }
                // Entries are taken over as read, without null checks
                @Suppress("UNCHECKED_CAST")
                return BillingAccountOwner(
                    paymentMethods = paymentMethods as List<PaymentMethod>
                )
            }

            override fun newArray(size: Int): Array<BillingAccountOwner?> {
                return arrayOfNulls(size)
            }
        }

        fun fromSdk(sdkOwnerInfo: OwnerInfo): BillingAccountOwner = BillingAccountOwner(
            paymentMethods = sdkOwnerInfo.paymentMethods().mapNotNull {
                PaymentMethod.fromSdk(it)
            }
        )
    }
}
