/*
 * Holds a merchant id, a currency and two lists of payment method types, built either from the
 * SDK's provider object or from an Android Parcel. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order: merchant id, currency,
 * the required list, then the optional check-in list. Each enum entry is stored by its name.
 */
package com.zalririx.androidkit.sdk.domain.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DatatransPaymentProvider(
    val merchantId: String,
    override val currency: String,
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val checkInPaymentMethodTypes: List<PaymentMethodType>?,
) : PaymentProvider {

    override fun describeContents() = 0

    /**
     * For example, merchant "m", currency "CHF", types [VISA, TWINT] and a null check-in list are
     * written as "m", "CHF", 2, "VISA", "TWINT", 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantId)
        parcel.writeString(currency)

        // The count tells the reader how many names follow. An empty list is written as a single
        // 0.
        parcel.writeInt(paymentMethodTypes.size)
        paymentMethodTypes.forEach { paymentMethod ->
            parcel.writeString(paymentMethod.name)
        }

        // Presence flag for the optional list, then its size and entries
        checkInPaymentMethodTypes?.let { types ->
            parcel.writeInt(1)
            parcel.writeInt(types.size)
            types.forEach { parcel.writeString(it.name) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DatatransPaymentProvider> = ParcelCreator()

        /**
         * Each SDK type is converted through PaymentMethodType.fromSdkType. A null check-in list
         * from the SDK stays null and does not become an empty list.
         */
        fun fromSdk(
            sdkPaymentProvider: com.zalririx.sdk.api.domains.DatatransPaymentProvider
        ): DatatransPaymentProvider {
            return DatatransPaymentProvider(
                merchantId = sdkPaymentProvider.merchantId(),
                currency = sdkPaymentProvider.currency(),
                paymentMethodTypes = sdkPaymentProvider.paymentMethodTypes()
                    .map {
                        PaymentMethodType.fromSdkType(sdkPaymentMethodType = it)
                    },
                checkInPaymentMethodTypes = sdkPaymentProvider.checkinPaymentMethodTypes()
                    ?.map {
                        PaymentMethodType.fromSdkType(it)
                    },
            )
        }
    }

    class ParcelCreator : Parcelable.Creator<DatatransPaymentProvider> {

        override fun createFromParcel(parcel: Parcel): DatatransPaymentProvider {
            // The !! throws NullPointerException if a null string was read, so both strings must
            // have been written non-null.
            val merchantId = parcel.readString()!!
            val currency = parcel.readString()!!

            val paymentMethodTypes = MutableList(parcel.readInt()) {
                // valueOf throws IllegalArgumentException for any name that matches no enum entry.
                PaymentMethodType.valueOf(parcel.readString()!!)
            }

            // Any non-zero flag means the list is present. The size is read only in that case,
            // which matches what the writer does.
            val checkinPaymentMethodTypes = if (parcel.readInt() != 0) {
                MutableList(parcel.readInt()) {
                    PaymentMethodType.valueOf(parcel.readString()!!)
                }
            } else {
                null
            }

            return DatatransPaymentProvider(
                merchantId,
                currency,
                paymentMethodTypes,
                checkinPaymentMethodTypes
            )
        }

        override fun newArray(size: Int): Array<out DatatransPaymentProvider?> =
            arrayOfNulls(size)
    }
}
