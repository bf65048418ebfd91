/*
 * Holds a longitude and latitude pair that kotlinx.serialization can encode and Android can pass
 * in parcels, which store both doubles in a fixed order.
 */
package com.zalririx.travelregion.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(
    val longitude: Double,
    val latitude: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
    }

    companion object CREATOR : Parcelable.Creator<GeoLocation> {
        override fun createFromParcel(parcel: Parcel): GeoLocation {
            // Kotlin evaluates arguments left to right, so the first read fills longitude, in the
            // same order writeToParcel uses.
            return GeoLocation(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<GeoLocation?> {
            return arrayOfNulls(size)
        }
    }
}
