/*
 * Holds a half-fare pass on the app side, with only the common pass fields, and moves it through
 * Android Parcels. fromSdk copies the SDK pass and renames validTo to validUntil. writeToParcel
 * and the Creator behind CREATOR keep one field order between them.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ClassLevel

@Keep
class HalfFarePass(
    override val id: String?,
    override val tariffId: String?,
    override val classLevel: ClassLevel?,
    override val validFrom: Instant?,
    override val validUntil: Instant?,
) : Pass {
    /**
     * This is not written to the parcel; constructing the object, even from a parcel, sets it to
     * HALF_FARE.
     */
    override val type: PassType = PassType.HALF_FARE

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Five values are written in order: id, tariff id, the class level flag with an optional name,
     * then both instants. createFromParcel must read them in this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(tariffId)
            // Presence flag followed by the enum name for the optional class level
            classLevel?.let {
                writeInt(1)
                writeString(classLevel.name)
            } ?: writeInt(0)
            writeParcelable(validFrom, flags)
            writeParcelable(validUntil, flags)
        }
    }

    class Creator : Parcelable.Creator<HalfFarePass> {
        override fun createFromParcel(`in`: Parcel): HalfFarePass {
            return `in`.run {
                HalfFarePass(
                    id = readString(),
                    tariffId = readString(),
                    classLevel = if (readInt() != 0) ClassLevel.valueOf(
                        readString()!!
                    ) else null,
                    validFrom = readParcelable(HalfFarePass::class.java.classLoader),
                    validUntil = readParcelable(HalfFarePass::class.java.classLoader)
                )
            }
        }

        override fun newArray(size: Int): Array<HalfFarePass?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HalfFarePass> = Creator()

        fun fromSdk(sdkPass: com.zalririx.sdk.api.domains.pass.HalfFarePass): HalfFarePass {
            return HalfFarePass(
                id = sdkPass.id(),
                tariffId = sdkPass.tariffId2()?.value(),
                classLevel = sdkPass.classLevel(),
                validFrom = sdkPass.validFrom(),
                validUntil = sdkPass.validTo(),
            )
        }
    }
}
