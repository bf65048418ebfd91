package com.zalririx.common.sdk.domain.model

import android.os.Parcel
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason

/**
 * Parcels a check-out reason by its enum name; a name that is no longer known fails on reading.
 */
object CheckOutReasonParceler {
    fun write(reason: JourneyCheckoutReason, parcel: Parcel, flags: Int) {
        parcel.writeString(reason.name)
    }

    fun create(parcel: Parcel): JourneyCheckoutReason =
        JourneyCheckoutReason.valueOf(parcel.readString()!!)
}
