/*
 * Pairs a profile id with a BillingAccount. It is built from the SDK profile by unwrapping the id
 * value and converting the billing account, and both parts are written into a single Parcel.
 */
package com.zalririx.androidkit.sdk.domain.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile as SdkPaymentProfile

@Keep
data class PaymentProfile(
    val id: String,
    val billingAccount: BillingAccount,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The billing account is written inline into the same parcel, not as a separately marked
        // Parcelable. The reader must therefore read it straight after the id.
        billingAccount.writeToParcel(parcel, 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentProfile> = ParcelCreator()

        fun fromSdk(sdkPaymentProfile: SdkPaymentProfile) = PaymentProfile(
            id = sdkPaymentProfile.id().value(),
            billingAccount = BillingAccount.fromSdk(sdkPaymentProfile.billingAccount()),
        )
    }

    class ParcelCreator : Parcelable.Creator<PaymentProfile> {

        override fun createFromParcel(parcel: Parcel): PaymentProfile {
            val id = parcel.readString()!!
            // This relies on BillingAccount's creator reading exactly what its writeToParcel
            // wrote, so the parcel is left positioned correctly.
            val billingAccount = BillingAccount.CREATOR.createFromParcel(parcel)

            return PaymentProfile(id, billingAccount)
        }

        override fun newArray(size: Int): Array<out PaymentProfile?> = arrayOfNulls(size)
    }
}
