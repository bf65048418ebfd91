/*
 * Represents a pass tied to an array of zone ids. It is parcelled as the shared fields id,
 * tariffId, class level, validFrom and validUntil, followed by the zone id array. The nullable
 * class level and bounds carry a 0/1 flag before their value. createFromParcel must consume the
 * fields in the same order they are written.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.common.domain.model.UserClassLevel

@Keep
class ZonePass(
    override val id: String?,
    override val tariffId: String,
    override val classLevel: UserClassLevel?,
    override val validFrom: Long?,
    override val validUntil: Long?,
    val zoneIds: Array<String>
) : PassUiModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tariffId)
        classLevel.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(it.name) } }
        validFrom.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        validUntil.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        // writeStringArray stores the length and then each string, so an empty array comes back as
        // an empty array.
        dest.writeStringArray(zoneIds)
    }

    companion object CREATOR : Parcelable.Creator<ZonePass> {
        override fun createFromParcel(parcel: Parcel): ZonePass {
            return ZonePass(
                id = parcel.readString(),
                tariffId = parcel.readString()!!,
                classLevel = parcel.readInt().let {
                    // The class level is restored by enum name, so valueOf throws on a name that
                    // is no longer defined.
                    if (it != 0) UserClassLevel.valueOf(
                        parcel.readString()!!
                    ) else null
                },
                validFrom = parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                validUntil = parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                zoneIds = parcel.createStringArray()!!
            )
        }

        override fun newArray(size: Int): Array<ZonePass?> {
            return arrayOfNulls(size)
        }
    }
}
