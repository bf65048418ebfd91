/*
 * Adds a card number, an array of domino names and a user image id, all nullable, to the common
 * pass fields. They are parcelled after the shared prefix of id, tariffId, class level and the two
 * validity bounds, which use 0/1 presence flags. The secondary constructor builds a pass known
 * only by its number, under the fixed TARIFF_ID. createFromParcel reads the fields in exactly the
 * order writeToParcel writes them.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.common.domain.model.UserClassLevel

@Keep
class VvvCardPass(
    override val id: String?,
    override val tariffId: String,
    override val classLevel: UserClassLevel?,
    override val validFrom: Long?,
    override val validUntil: Long?,
    val number: String?,
    val dominoNames: Array<String>?,
    val userImageId: String?
) : PassUiModel, Parcelable {

    /**
     * Every field except number and tariffId is left null.
     */
    constructor(number: String) : this(
        id = null,
        tariffId = TARIFF_ID,
        classLevel = null,
        validFrom = null,
        validUntil = null,
        number = number,
        dominoNames = null,
        userImageId = null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tariffId)
        classLevel.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(it.name) } }
        validFrom.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        validUntil.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        dest.writeString(number)
        // A null array is written as length -1, and createStringArray then returns null, so a null
        // dominoNames comes back as null.
        dest.writeStringArray(dominoNames)
        dest.writeString(userImageId)
    }

    companion object CREATOR : Parcelable.Creator<VvvCardPass> {
        /**
         * Used as the tariffId by the number-only constructor.
         */
        const val TARIFF_ID = "T-AT-vvv"
        const val T_AT_VVV = "T-AT-vvv"

        override fun createFromParcel(parcel: Parcel): VvvCardPass {
            return VvvCardPass(
                id = parcel.readString(),
                tariffId = parcel.readString()!!,
                classLevel = parcel.readInt().let {
                    if (it != 0) UserClassLevel.valueOf(
                        parcel.readString()!!
                    ) else null
                },
                validFrom = parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                validUntil = parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                number = parcel.readString(),
                dominoNames = parcel.createStringArray(),
                userImageId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VvvCardPass?> {
            return arrayOfNulls(size)
        }
    }
}
