/*
 * Wraps one journey batch invoice item from the SDK as a parcelable DomainInvoiceItem that carries
 * only its Money amount.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.common.sdk.domain.model.MoneyParceler
import com.zalririx.common.sdk.domain.model.toMoney

@Keep
data class JourneyBatchInvoiceItem(
    val amount: Money
) : DomainInvoiceItem {

    override fun describeContents() = 0

    /**
     * Only the amount is written, so createFromParcel reads exactly one MoneyParceler value; any
     * new field must be added to both sides in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(MoneyParceler) { amount.write(dest, flags) }
    }

    companion object {
        fun fromSdk(
            sdkInvoiceItem: com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem
        ): JourneyBatchInvoiceItem = JourneyBatchInvoiceItem(
            amount = sdkInvoiceItem.amount().value.toMoney()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<JourneyBatchInvoiceItem> =
            object : Parcelable.Creator<JourneyBatchInvoiceItem> {
                // The !! makes a parcel whose amount reads back as null throw instead of building
                // an item.
                override fun createFromParcel(parcel: Parcel): JourneyBatchInvoiceItem = JourneyBatchInvoiceItem(
                    amount = MoneyParceler.create(parcel)!!
                )

                override fun newArray(size: Int): Array<JourneyBatchInvoiceItem?> = arrayOfNulls(size)
            }
    }
}
