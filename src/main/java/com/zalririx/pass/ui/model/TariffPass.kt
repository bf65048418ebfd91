/*
 * Holds a pass's id, tariff id, class level and validity bounds so it can cross Android Parcel
 * boundaries. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order.
 * Each nullable non-string field is preceded by an int flag, 0 for null and 1 for present, which
 * tells the reader whether a value follows.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.common.domain.model.UserClassLevel

@Keep
class TariffPass(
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
        // The class level travels as its enum constant name, so valueOf in createFromParcel throws
        // if that name no longer exists.
        classLevel.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(it.name) } }
        // Example: validFrom = 1000 writes int 1 then long 1000, while null writes only int 0.
        validFrom.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        validUntil.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
    }

    companion object CREATOR : Parcelable.Creator<TariffPass> {
        override fun createFromParcel(parcel: Parcel): TariffPass {
            return TariffPass(
                id = parcel.readString(),
                tariffId = parcel.readString()!!,
                classLevel = parcel.readInt().let {
                    if (it != 0) UserClassLevel.valueOf(
                        parcel.readString()!!
                    ) else null
                },
                validFrom = parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                validUntil = parcel.readInt().let { if (it != 0) parcel.readLong() else null }
            )
        }

        override fun newArray(size: Int): Array<TariffPass?> {
            return arrayOfNulls(size)
        }
    }
}
