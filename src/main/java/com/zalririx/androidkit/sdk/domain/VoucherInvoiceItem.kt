/*
 * Holds one voucher entry on an invoice, with a required amount and an optional voucher id and
 * campaign name. fromSdk copies these from the SDK item, unwrapping the amount through toMoney.
 * writeToParcel and Creator keep the same field order, because the Parcel is read back in
 * sequence.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.common.sdk.domain.model.MoneyParceler
import com.zalririx.common.sdk.domain.model.toMoney
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem as SdkVoucherInvoiceItem

@Keep
data class VoucherInvoiceItem(
    val amount: Money,
    val voucherId: String?,
    val campaignName: String?,
) : DomainInvoiceItem {

    companion object {
        /**
         * Only the amount is converted. The id and campaign name are passed through unchanged and
         * may be null.
         */
        fun fromSdk(sdkInvoiceItem: SdkVoucherInvoiceItem) = VoucherInvoiceItem(
            sdkInvoiceItem.amount().value.toMoney(),
            sdkInvoiceItem.voucherId(),
            sdkInvoiceItem.campaignName()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<VoucherInvoiceItem> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * The order is amount, voucherId, campaignName. The two strings have the same type, so
     * swapping them would not fail at runtime but would silently exchange their values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(MoneyParceler) { amount.write(dest, flags) }
        dest.writeString(voucherId)
        dest.writeString(campaignName)
    }

    class Creator: Parcelable.Creator<VoucherInvoiceItem> {
        override fun newArray(size: Int): Array<VoucherInvoiceItem?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): VoucherInvoiceItem =
            VoucherInvoiceItem(MoneyParceler.create(parcel)!!, parcel.readString(), parcel.readString())
    }
}
