/*
 * Holds a payment method's expiry month and year and writes them to a Parcel as two ints.
 * ParcelCreator reads them back in the same order, month first.
 */
package com.zalririx.androidkit.sdk.domain.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaymentMethodExpiry(
    val month: Int,
    val year: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(month)
        parcel.writeInt(year)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodExpiry> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PaymentMethodExpiry> {

        /**
         * Both values are plain ints, so reading year before month would swap them with no error.
         * Neither value is checked for range.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethodExpiry {
            val month = parcel.readInt()
            val year = parcel.readInt()

            return PaymentMethodExpiry(month, year)
        }

        override fun newArray(size: Int): Array<out PaymentMethodExpiry?> = arrayOfNulls(size)
    }
}
