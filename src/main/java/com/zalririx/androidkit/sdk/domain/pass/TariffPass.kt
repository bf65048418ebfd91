/*
 * Mirrors an SDK tariff pass as a Pass of type TARIFF that can be stored in a Bundle.
 * fromSdkTariffPass copies the SDK fields, unwrapping the tariff id to its string. writeToParcel
 * flattens them, and the Creator behind CREATOR reads them back in exactly the write order; every
 * field may be null.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 *  An SDK domain counterpart for [com.zalririx.sdk.api.domains.pass.TariffPass].
 *  The point of it is to have a possibility to be kept in [Bundle].
 */
@Keep
internal class TariffPass(
    override val id: String?,
    override val tariffId: String?,
    override val classLevel: ClassLevel?,
    override val validFrom: Instant?,
    override val validUntil: Instant?
) : Pass {

    override val type = PassType.TARIFF

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(tariffId)

            // The class level is written as a presence flag followed, only when present, by the
            // enum constant name; a null level writes just 0, and the reader then skips the string
            // read.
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

    internal class Creator : Parcelable.Creator<TariffPass> {

        /**
         * The field order here must match writeToParcel, and a stored level name that is not a
         * ClassLevel constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            TariffPass(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ClassLevel.valueOf(parcel.readString()!!) else null,
                parcel.readParcelable(TariffPass::class.java.classLoader),
                parcel.readParcelable(TariffPass::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<TariffPass?> {
            return Array(size) { null }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TariffPass> = Creator()

        fun fromSdkTariffPass(sdkPass: com.zalririx.sdk.api.domains.pass.TariffPass) =
            TariffPass(
                sdkPass.id(),
                sdkPass.tariffId2()?.value(),
                sdkPass.classLevel(),
                sdkPass.validFrom(),
                sdkPass.validTo()
            )
    }
}
