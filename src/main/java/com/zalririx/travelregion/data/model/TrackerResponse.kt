/*
 * Holds the check-in station id of the active tracker and passes it between Android components as
 * a parcel holding one string.
 */
package com.zalririx.travelregion.data.model

import android.os.Parcel
import android.os.Parcelable

data class TrackerResponse(
    val checkInStationId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(checkInStationId)
    }

    companion object CREATOR : Parcelable.Creator<TrackerResponse> {
        override fun createFromParcel(parcel: Parcel): TrackerResponse {
            // The !! throws if the parcel holds null here, but writeToParcel always writes a
            // non-null id.
            return TrackerResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TrackerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
