/*
 * Writes credit items into an Android Parcel under Robolectric and reads them back through each
 * subtype's CREATOR, asserting equality so that every constructor field is shown to survive. It
 * covers a voucher item with a null first field and a payment with a negative amount.
 */
package com.zalririx.common.sdk.domain.model.creditHistory

import android.os.Parcel
import android.os.Parcelable
import com.zalririx.sdk.api.domains.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Credit items handed between the credit history screens come back from their parcel unchanged. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreditItemParcelTest {

    /**
     * Writing leaves the position at the end, so setDataPosition(0) is needed before reading;
     * recycle in finally returns the parcel even when reading throws.
     */
    private fun <T : Parcelable> roundTrip(item: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            item.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun creditItemsKeepEveryFieldThroughAParcel() {
        val added = VoucherAddedCreditItem(
            null, "campaign", "voucher", 50_000, Instant.ofEpochMilli(1_000), "CHF", "Welcome",
            "item-1", Instant.ofEpochMilli(2_000), CreditItem.CreditItemType.VOUCHERADDED, "user-1",
        )
        assertEquals(added, roundTrip(added, VoucherAddedCreditItem.CREATOR))

        // The amount of -20,000 checks that a signed value survives the parcel.
        val payment = InvoicePaymentCreditItem(
            "tx-1", -20_000, Instant.ofEpochMilli(3_000), "CHF", "Invoice", "item-2",
            Instant.ofEpochMilli(4_000), CreditItem.CreditItemType.INVOICEPAYMENT, "user-1",
        )
        assertEquals(payment, roundTrip(payment, InvoicePaymentCreditItem.CREATOR))
    }
}
