/*
 * Parcels a half-fare pass with the same flag-before-value encoding as GenericPass but in a
 * different order: id, tariffId, validFrom, validUntil, then class level last. No meta id or
 * display name is stored.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.domain.model.UserClassLevel

@Keep
public class HalfFarePass(
    override val id: String?,
    override val tariffId: String,
    override val validFrom: Long?,
    override val validUntil: Long?,
    override val classLevel: UserClassLevel? = UserClassLevel.FIRST
) : PassUiModel {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tariffId)

        if (validFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validFrom)
        }

        if (validUntil == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validUntil)
        }

        // This is written last, so it is read last. Moving this block means moving the matching
        // read in CREATOR as well.
        if (classLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(classLevel.name)
        }
    }

    override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        @Suppress("unused")
        public val CREATOR: Parcelable.Creator<HalfFarePass> = object : Parcelable.Creator<HalfFarePass> {
            // A 0 flag passes an explicit null classLevel, so the constructor default FIRST is not
            // applied on restore. A pass written with null comes back null.
            override fun createFromParcel(parcel: Parcel): HalfFarePass = HalfFarePass(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else UserClassLevel.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<HalfFarePass?> = arrayOfNulls(size)
        }
    }
}
