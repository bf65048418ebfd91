/*
 * Holds one traveller's name, fare label and type, and passes them between Android components as a
 * Parcelable. Equality, hashing and the text form all use the same three fields.
 */
package com.zalririx.androidkit.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

class TravellerDetails(val fullName: String,
                       val fareDisplayName: String,
                       val travellerType: TravellerType) : Parcelable {


    override fun describeContents(): Int = 0

    /**
     * Writes the three fields in a fixed order that createFromParcel reads back, so the two
     * methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(fullName)
        writeString(fareDisplayName)
        // The type is stored as its constant name, so renaming a TravellerType constant breaks
        // reading parcels written under the old name.
        writeString(travellerType.name)

    }

    companion object CREATOR : Parcelable.Creator<TravellerDetails> {
        /**
         * Each string read is forced non-null with !!, so a parcel holding null throws. valueOf
         * throws IllegalArgumentException on an unknown type name.
         */
        override fun createFromParcel(parcel: Parcel): TravellerDetails = with(parcel) {
            TravellerDetails(
                fullName = readString()!!,
                fareDisplayName = readString()!!,
                travellerType = TravellerType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TravellerDetails?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravellerDetails) return false

        if (fullName != other.fullName) return false
        if (fareDisplayName != other.fareDisplayName) return false
        if (travellerType != other.travellerType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fullName.hashCode()
        result = 31 * result + fareDisplayName.hashCode()
        result = 31 * result + travellerType.hashCode()
        return result
    }

    override fun toString(): String {
        return "TravellerDetails(fullName=$fullName, fareDisplayName=$fareDisplayName, travellerType=$travellerType)"
    }

}
