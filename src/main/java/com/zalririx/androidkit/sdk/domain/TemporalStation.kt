/*
 * Pairs an Instant with an optional station name, copied from the SDK station by fromSdk.
 * writeToParcel stores the Instant through InstantParceler and then the name, and Creator reads
 * both back in that order.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.TemporalStation as SdkTemporalStation

@Keep
data class TemporalStation(
    val at: Instant,
    val stationName: String?,
) : Parcelable {

    companion object {
        fun fromSdk(sdkTemporalStation: SdkTemporalStation): TemporalStation = TemporalStation(
            sdkTemporalStation.at(), sdkTemporalStation.stationName()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<TemporalStation> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Instant has to go first, because createFromParcel reads it before the station name.
        InstantParceler.writeInstant(at, dest, flags)
        dest.writeString(stationName)
    }

    class Creator: Parcelable.Creator<TemporalStation> {
        override fun newArray(size: Int): Array<TemporalStation?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): TemporalStation =
            TemporalStation(InstantParceler.readInstant(parcel)!!, parcel.readString())
    }
}
