/*
 * Holds a zone's id and name, serializable with kotlinx.serialization and passed through a Parcel
 * as two strings in id-then-name order.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Zone(val id: String, val name: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Zone> {
        /**
         * Both strings are read with !!, so a null in either slot throws.
         */
        override fun createFromParcel(parcel: Parcel) = Zone(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Zone?> {
            return arrayOfNulls(size)
        }
    }
}
