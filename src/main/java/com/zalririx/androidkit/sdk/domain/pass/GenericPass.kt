/*
 * Holds a generic pass on the app side and moves it through Android Parcels; it has a meta id and
 * display name beside the common pass fields. fromSdk builds it from the SDK pass. writeToParcel
 * and the Creator behind CREATOR must handle the fields in the same order.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ClassLevel

@Keep
class GenericPass(
    override val id: String?,
    override val tariffId: String?,
    override val classLevel: ClassLevel?,
    override val validFrom: Instant?,
    override val validUntil: Instant?,
    val metaId: String,
    val displayName: String
) : Pass {
    /**
     * This is fixed per class and is not written to the parcel, so a pass rebuilt from a parcel is
     * GENERIC again.
     */
    override val type: PassType = PassType.GENERIC

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format: createFromParcel reads the values back in this exact
     * sequence, so a field added here must be added there at the same place.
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
            writeString(metaId)
            writeString(displayName)
        }
    }

    class Creator : Parcelable.Creator<GenericPass> {
        /**
         * A 0 flag means there is no class level and no name follows; otherwise the name is read,
         * and valueOf throws for a name the enum lacks.
         */
        override fun createFromParcel(`in`: Parcel): GenericPass {
            return `in`.run {
                GenericPass(
                    id = readString(),
                    tariffId = readString(),
                    classLevel = if (readInt() != 0) ClassLevel.valueOf(
                        readString()!!
                    ) else null,
                    validFrom = readParcelable(GenericPass::class.java.classLoader),
                    validUntil = readParcelable(GenericPass::class.java.classLoader),
                    metaId = readString()!!,
                    displayName = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<GenericPass?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericPass> = Creator()

        /**
         * The SDK tariff id object is unwrapped to its string value, and validTo becomes
         * validUntil. A null meta id or display name becomes an empty string, so the non-null
         * fields always hold a value.
         */
        fun fromSdk(sdkPass: com.zalririx.sdk.api.domains.pass.GenericPass): GenericPass {
            return GenericPass(
                id = sdkPass.id(),
                tariffId = sdkPass.tariffId2()?.value(),
                classLevel = sdkPass.classLevel(),
                validFrom = sdkPass.validFrom(),
                validUntil = sdkPass.validTo(),
                metaId = sdkPass.metaId().orEmpty(),
                displayName = sdkPass.displayName().orEmpty()
            )
        }
    }
}
