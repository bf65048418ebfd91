/*
 * Has the same fields and Parcel layout as TariffPass. id and tariffId are written as strings,
 * then class level, validFrom and validUntil each behind a 0/1 presence flag. createFromParcel
 * must read in exactly the write order, or every later field is misread.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.common.domain.model.UserClassLevel

@Keep
class UnknownPassType(
    override val id: String?,
    override val tariffId: String,
    override val classLevel: UserClassLevel?,
    override val validFrom: Long?,
    override val validUntil: Long?
) : PassUiModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tariffId)
        // A null class level writes only the flag 0; otherwise 1 is followed by the enum constant
        // name.
        classLevel.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(it.name) } }
        validFrom.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        validUntil.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
    }

    companion object CREATOR : Parcelable.Creator<UnknownPassType> {
        override fun createFromParcel(parcel: Parcel): UnknownPassType {
            return UnknownPassType(
                id = parcel.readString(),
                tariffId = parcel.readString()!!,
                classLevel = parcel.readInt().let {
                    // valueOf throws if the parcelled name matches no constant, so a class level
                    // written with a removed or renamed constant cannot be read back.
                    if (it != 0) UserClassLevel.valueOf(
                        parcel.readString()!!
                    ) else null
                },
                validFrom = parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                validUntil = parcel.readInt().let { if (it != 0) parcel.readLong() else null }
            )
        }

        override fun newArray(size: Int): Array<UnknownPassType?> {
            return arrayOfNulls(size)
        }
    }
}
