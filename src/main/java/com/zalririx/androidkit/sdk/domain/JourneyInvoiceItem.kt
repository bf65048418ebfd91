/*
 * Holds one journey charge on an invoice as a parcelable value. fromSdk builds it from the SDK
 * item, delegating the stations and ticket options to TemporalStation and SelvaFen. writeToParcel
 * and Creator must handle the six fields in the same order, because a Parcel is read back in
 * sequence.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.common.sdk.domain.model.MoneyParceler
import com.zalririx.common.sdk.domain.model.toMoney
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem as SdkJourneyInvoiceItem

@Keep
data class JourneyInvoiceItem(
    val amount: Money,
    val journeyId: String?,
    val journeyPrice: Money?,
    val start: TemporalStation,
    val end: TemporalStation,
    val ticketOptions: SelvaFen,
) : DomainInvoiceItem {

    companion object {
        /**
         * The SDK amounts are unwrapped through value before toMoney. The safe calls on
         * journeyPrice let a missing price become null rather than throw.
         */
        fun fromSdk(sdkInvoiceItem: SdkJourneyInvoiceItem) = JourneyInvoiceItem(
            sdkInvoiceItem.amount().value.toMoney(),
            sdkInvoiceItem.journeyId(),
            sdkInvoiceItem.journeyPrice()?.value?.toMoney(),
            TemporalStation.fromSdk(sdkInvoiceItem.start()),
            TemporalStation.fromSdk(sdkInvoiceItem.end()),
            SelvaFen.fromSdk(sdkInvoiceItem.ticketOptions()),
        )

        @JvmField
        val CREATOR: Parcelable.Creator<JourneyInvoiceItem> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Write order is amount, journeyId, journeyPrice, start, end, ticketOptions. Reordering any of
     * these without changing Creator the same way shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(MoneyParceler) { amount.write(dest, flags) }
        dest.writeString(journeyId)
        // The MoneyParceler write extension is called here on a nullable Money, so it accepts a
        // null price. Creator reads this slot back without !!.
        with(MoneyParceler) { journeyPrice.write(dest, flags) }
        start.writeToParcel(dest, flags)
        end.writeToParcel(dest, flags)
        ticketOptions.writeToParcel(dest, flags)
    }

    class Creator: Parcelable.Creator<JourneyInvoiceItem> {
        override fun newArray(size: Int): Array<JourneyInvoiceItem?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel) =
            JourneyInvoiceItem(
                MoneyParceler.create(parcel)!!,
                parcel.readString(),
                MoneyParceler.create(parcel),
                TemporalStation.CREATOR.createFromParcel(parcel),
                TemporalStation.CREATOR.createFromParcel(parcel),
                SelvaFen.CREATOR.createFromParcel(parcel),
            )
    }
}
