/*
 * Wraps a check-in station id so it can be passed between Android components as a Parcelable.
 * writeToParcel writes that one string, and CREATOR reads it back.
 */
package com.zalririx.androidkit.sdk.domain.tracker

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Tracker(
    val checkInStationId: String,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkInStationId)

    }

    companion object CREATOR : Parcelable.Creator<Tracker> {
        override fun createFromParcel(parcel: Parcel): Tracker {
            // The !! throws when the string read is null, which writeToParcel never produces
            // because checkInStationId is non-null.
            val checkInStationId = parcel.readString()!!
            return Tracker(checkInStationId)
        }

        override fun newArray(size: Int): Array<Tracker?> {
            return arrayOfNulls(size)
        }
    }
}
