/*
 * Carries a journey id and a check-in time between Android components as a Parcelable, with
 * equality and hashing over both fields. writeToParcel and CREATOR must stay in step: the string
 * is written and read first, then the long.
 */
package com.zalririx.contact.domain.model

import android.os.Parcel
import android.os.Parcelable

class ContactJourneyInfo(
    val id: String,
    private val checkInTimestamp: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactJourneyInfo) return false

        if (this.id != other.id) return false
        if (this.checkInTimestamp != other.checkInTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Uses the usual 31-multiplier combination, so two instances with the same id and
        // timestamp hash alike, as equals requires.
        result = 31 * result + checkInTimestamp.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeLong(this.checkInTimestamp)
    }

    override fun toString(): String {
        return "ContactJourneyInfo(id=$id, checkInTimestamp=$checkInTimestamp)"
    }

    companion object CREATOR : Parcelable.Creator<ContactJourneyInfo> {
        override fun createFromParcel(parcel: Parcel): ContactJourneyInfo {
            // Reads in the order writeToParcel wrote, and throws instead of building an instance
            // if the string read back is null.
            return ContactJourneyInfo(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<ContactJourneyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
