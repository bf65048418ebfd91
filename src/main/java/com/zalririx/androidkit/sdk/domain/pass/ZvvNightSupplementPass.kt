/*
 * Converts an SDK night supplement pass into an app-side pass and carries it across Android
 * parcels. fromSdk copies the SDK values, writeToParcel flattens them in a fixed order, and
 * CREATOR reads them back in that same order, so the two must change together. The type is fixed
 * to ZVV_NIGHT_SUPPLEMENT for every instance.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ClassLevel

@Keep
class ZvvNightSupplementPass(
    override val id: String?,
    override val tariffId: String?,
    override val classLevel: ClassLevel?,
    override val validFrom: Instant?,
    override val validUntil: Instant?,
) : Pass {
    /**
     * This value is not written to the parcel; it comes back only because the reader constructs
     * this class again.
     */
    override val type: PassType = PassType.ZVV_NIGHT_SUPPLEMENT

    override fun describeContents(): Int = 0

    /**
     * The layout is id, tariffId, a class level flag with an optional name, validFrom, then
     * validUntil, and createFromParcel depends on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tariffId)
        // Presence flag followed by the enum name
        if (classLevel != null) {
            parcel.writeInt(1)
            // The name is read back with ClassLevel.valueOf, which throws for a name the enum does
            // not declare.
            parcel.writeString(classLevel.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(validFrom, flags)
        parcel.writeParcelable(validUntil, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZvvNightSupplementPass> = object : Parcelable.Creator<ZvvNightSupplementPass> {
            // Reads in write order; a zero flag means no class level string was written, so that
            // read is skipped.
            override fun createFromParcel(parcel: Parcel): ZvvNightSupplementPass {
                return ZvvNightSupplementPass(
                    id = parcel.readString(),
                    tariffId = parcel.readString(),
                    classLevel = if (parcel.readInt() != 0) ClassLevel.valueOf(parcel.readString()!!) else null,
                    validFrom = parcel.readParcelable(ZvvNightSupplementPass::class.java.classLoader),
                    validUntil = parcel.readParcelable(ZvvNightSupplementPass::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ZvvNightSupplementPass?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The SDK validTo becomes validUntil, and a missing tariffId2 gives a null tariffId
         * instead of failing.
         */
        fun fromSdk(sdkPass: com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPass) = ZvvNightSupplementPass(
            id = sdkPass.id(),
            tariffId = sdkPass.tariffId2()?.value(),
            classLevel = sdkPass.classLevel(),
            validFrom = sdkPass.validFrom(),
            validUntil = sdkPass.validTo()
        )
    }
}
