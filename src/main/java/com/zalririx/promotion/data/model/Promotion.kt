/*
 * Holds a promotion's identity, names and optional settings, and implements Parcelable by hand.
 * writeToParcel writes the three required strings and the nullable URL, then writes each nullable
 * Long or Boolean as a presence int followed by its value. Creator.createFromParcel reads that
 * same sequence back in the same order, so the two methods must change together.
 */
package com.zalririx.promotion.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Promotion(
    val id: String,
    val appliqName: String,
    val displayName: String,
    val descriptionUrl: String?,
    val expiresAt: Long?,
    val expiresByInstance: Boolean?,
    val participantsCanLeave: Boolean?,
    val requiresAuth: Boolean?
) : Parcelable {
    /**
     * A Boolean is rebuilt from its int, and any non-zero value reads as true.
     */
    class Creator : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            // The !! holds only because writeToParcel always writes id, appliqName and
            // displayName, which are non-null properties.
            return Promotion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls<Promotion>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promotion> = Creator()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(appliqName)
        dest.writeString(displayName)
        dest.writeString(descriptionUrl)
        // Each nullable field is preceded by a presence flag (0 = null, 1 = value follows)
        if (expiresAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiresAt)
        }
        if (expiresByInstance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, expiresByInstance = false writes 1 (present) and then 0 (false).
            dest.writeInt(if (expiresByInstance) 1 else 0)
        }
        if (participantsCanLeave == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (participantsCanLeave) 1 else 0)
        }
        if (requiresAuth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (requiresAuth) 1 else 0)
        }
    }
}
