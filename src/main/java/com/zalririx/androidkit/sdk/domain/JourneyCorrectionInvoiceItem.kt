/*
 * Represents a journey correction line on an invoice: an amount, when the correction happened and
 * an optional journey id. fromSdk converts the SDK amount into Money and passes the SDK Instant
 * and journey id through unchanged. writeToParcel and createFromParcel process amount, correctedAt
 * and journeyId in that fixed order, so both must change together.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.common.sdk.domain.model.MoneyParceler
import com.zalririx.common.sdk.domain.model.toMoney
import com.zalririx.sdk.api.domains.Instant

@Keep
data class JourneyCorrectionInvoiceItem(
    val amount: Money,
    val correctedAt: Instant,
    val journeyId: String?
) : DomainInvoiceItem {

    override fun describeContents() = 0

    /**
     * The Parcel is positional, so this write order must match the read order in createFromParcel
     * exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(MoneyParceler) { amount.write(dest, flags) }
        InstantParceler.writeInstant(correctedAt, dest, flags)
        // journeyId is nullable, and writeString and readString carry a null through unchanged.
        dest.writeString(journeyId)
    }

    companion object {
        fun fromSdk(
            sdkInvoiceItem: com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem
        ): JourneyCorrectionInvoiceItem =
            JourneyCorrectionInvoiceItem(
                amount = sdkInvoiceItem.amount().value.toMoney(),
                correctedAt = sdkInvoiceItem.correctedAt(),
                journeyId = sdkInvoiceItem.journeyId()
            )

        @JvmField
        val CREATOR: Parcelable.Creator<JourneyCorrectionInvoiceItem> =
            object : Parcelable.Creator<JourneyCorrectionInvoiceItem> {
                override fun createFromParcel(parcel: Parcel): JourneyCorrectionInvoiceItem =
                    JourneyCorrectionInvoiceItem(
                        amount = MoneyParceler.create(parcel)!!,
                        correctedAt = InstantParceler.readInstant(parcel)!!,
                        journeyId = parcel.readString()
                    )

                override fun newArray(size: Int): Array<JourneyCorrectionInvoiceItem?> = arrayOfNulls(size)
            }
    }
}
