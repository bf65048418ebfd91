/*
 * Carries the common fields of an SDK pass whose kind has no dedicated counterpart, tagged
 * UNKNOWN, so it can still be kept in a Bundle. fromSdkPass accepts any SDK Pass and copies its
 * id, tariff id string, class level and validity range. writeToParcel and the Creator behind
 * CREATOR use the same layout as TariffPass, so their read and write orders must stay in step.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 *  An SDK domain counterpart for a yet unimplemented pass type: [com.zalririx.sdk.api.domains.pass.Pass].
 *  The point of it is to have a possibility to be kept in [Bundle].
 */
@Keep
internal class UnimplementedPass(
    override val id: String?,
    override val tariffId: String?,
    override val classLevel: ClassLevel?,
    override val validFrom: Instant?,
    override val validUntil: Instant?
) : Pass {

    /**
     * The type is fixed by the class rather than stored in the parcel, so it comes back through
     * whichever Creator rebuilds the object.
     */
    override val type = PassType.UNKNOWN

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(tariffId)

            // A 1 flag precedes the level name so that a null level can be encoded; 0 means no
            // string follows.
            if (classLevel != null) {
                writeInt(1)
                writeString(classLevel.name)
            } else {
                writeInt(0)
            }

            writeParcelable(validFrom, flags)
            writeParcelable(validUntil, flags)
        }
    }

    internal class Creator : Parcelable.Creator<UnimplementedPass> {

        override fun createFromParcel(parcel: Parcel) =
            UnimplementedPass(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ClassLevel.valueOf(parcel.readString()!!) else null,
                parcel.readParcelable(UnimplementedPass::class.java.classLoader),
                parcel.readParcelable(UnimplementedPass::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<UnimplementedPass?> {
            return Array(size) { null }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UnimplementedPass> = Creator()

        fun fromSdkPass(sdkPass: com.zalririx.sdk.api.domains.pass.Pass) =
            UnimplementedPass(
                sdkPass.id(),
                sdkPass.tariffId2()?.value(),
                sdkPass.classLevel(),
                sdkPass.validFrom(),
                sdkPass.validTo()
            )
    }
}
