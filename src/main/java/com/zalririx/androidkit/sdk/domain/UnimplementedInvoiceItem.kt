/*
 * Wraps an invoice item whose kind has no dedicated class here, keeping only its amount and
 * reporting type UNKNOWN. fromSdk copies the amount from any SDK InvoiceItem. The parcel holds
 * just that amount, which is written and read through MoneyParcel.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceItem

@Keep
data class UnimplementedInvoiceItem(
    override val amount: Money,
) : InvoiceItemData, Parcelable {

    /**
     * This value is not written to the parcel; an unparcelled instance gets UNKNOWN again from
     * this initializer.
     */
    override val type: InvoiceItem.Type = InvoiceItem.Type.UNKNOWN

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UnimplementedInvoiceItem> = ParcelCreator()

        fun fromSdk(sdkInvoiceItem: InvoiceItem): UnimplementedInvoiceItem =
            UnimplementedInvoiceItem(
                sdkInvoiceItem.amount(),
            )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only field in the parcel, and ParcelCreator reads it back with
        // MoneyParcel.read.
        MoneyParcel.write(amount, parcel, flags)
    }

    class ParcelCreator : Parcelable.Creator<UnimplementedInvoiceItem> {
        override fun createFromParcel(parcel: Parcel): UnimplementedInvoiceItem {
            return UnimplementedInvoiceItem(
                amount = MoneyParcel.read(parcel),
            )
        }

        override fun newArray(size: Int): Array<UnimplementedInvoiceItem?> = arrayOfNulls(size)
    }
}
