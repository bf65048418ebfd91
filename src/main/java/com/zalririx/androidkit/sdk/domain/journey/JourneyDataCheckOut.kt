/*
 * Records how and when a journey was checked out, and carries that record across Android
 * components as a Parcelable. fromCheckout builds one by copying the same three fields from a v3
 * API JourneyCheckout. writeToParcel and CREATOR handle reason, timestamp and trackerClosedAt in
 * that order, so both sides must change together.
 */
package com.zalririx.androidkit.sdk.domain.journey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.common.sdk.domain.model.CheckOutReasonParceler
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckout
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason

@Keep
data class JourneyDataCheckOut(
    val reason: JourneyCheckoutReason,
    val timestamp: Instant,
    val trackerClosedAt: Instant?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        CheckOutReasonParceler.write(reason, parcel, flags)
        InstantParceler.writeInstant(timestamp, parcel, flags)
        // trackerClosedAt may be null, and the reader accepts null here. timestamp, written just
        // above, is asserted non-null when read back.
        InstantParceler.writeInstant(trackerClosedAt, parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * A plain field-by-field copy with no checks or conversion.
         */
        fun fromCheckout(
            journeyV3Checkout: JourneyCheckout
        ): JourneyDataCheckOut {
            return JourneyDataCheckOut(
                journeyV3Checkout.reason,
                journeyV3Checkout.timestamp,
                journeyV3Checkout.trackerClosedAt
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<JourneyDataCheckOut> {
            override fun createFromParcel(parcel: Parcel): JourneyDataCheckOut {
                // Reads reason, then timestamp, then trackerClosedAt, matching the write order.
                // Reordering either side would assign the values to the wrong fields.
                return JourneyDataCheckOut(
                    CheckOutReasonParceler.create(parcel),
                    InstantParceler.readInstant(parcel)!!,
                    InstantParceler.readInstant(parcel)
                )
            }

            override fun newArray(size: Int): Array<JourneyDataCheckOut?> {
                return arrayOfNulls(size)
            }
        }
    }
}
