/*
 * Parcelable pair of doubles holding longitude and latitude; writeToParcel writes them in that
 * order, and CREATOR rebuilds the object by reading them back in the same order.
 */
package com.zalririx.common.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@java.lang.Deprecated
@Keep
data class GeoLocation(val longitude: Double, val latitude: Double) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeoLocation> {
            // Kotlin evaluates arguments left to right, so the first double read becomes
            // longitude, matching the order writeToParcel uses.
            override fun createFromParcel(source: Parcel) = GeoLocation(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<GeoLocation>(size)
        }
    }
}
