/*
 * Carries a generic pass between Android components by writing its fields into a Parcel and
 * rebuilding them from one. writeToParcel and CREATOR must walk the same order: id, tariffId,
 * class level, validFrom, validUntil, metaId, displayName. Each nullable enum or Long is preceded
 * by an Int flag that tells the reader whether a value follows.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.domain.model.UserClassLevel

@Keep
public class GenericPass(
    override val id: String?,
    override val tariffId: String,
    override val classLevel: UserClassLevel?,
    override val validFrom: Long?,
    override val validUntil: Long?,
    public val metaId: String?,
    public val displayName: String?,
) : PassUiModel {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tariffId)

        // Flag 0 means nothing follows. For a null classLevel only one Int is written, and the
        // reader returns null without reading a string, so the reads after it stay aligned.
        if (classLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(classLevel.name)
        }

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

        dest.writeString(metaId)
        dest.writeString(displayName)
    }

    override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        @Suppress("unused")
        public val CREATOR: Parcelable.Creator<GenericPass> = object : Parcelable.Creator<GenericPass> {
            // tariffId is read with !!, so a parcel holding null there throws. valueOf throws if
            // the stored name matches no UserClassLevel constant.
            override fun createFromParcel(parcel: Parcel): GenericPass = GenericPass(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else UserClassLevel.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<GenericPass?> = arrayOfNulls(size)
        }
    }
}
