/*
 * Mirrors an SDK VVV card pass as a Pass of type VVV_CARD, adding a card number, optional domino
 * names and an optional user image id to the common pass fields. Instances come from
 * fromSdkVvvCardPass or from the number-only constructor and are flattened by writeToParcel. The
 * Creator behind CREATOR rebuilds them, reading the common fields first and then the card-specific
 * ones in the same order.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 *  An SDK domain counterpart for [com.zalririx.sdk.api.domains.pass.VvvCardPass].
 *  The point of it is to have a possibility to be kept in [Bundle].
 */
@Keep
internal class VvvCardPass(
    override val id: String?,
    override val tariffId: String?,
    override val classLevel: ClassLevel?,
    override val validFrom: Instant?,
    override val validUntil: Instant?,
    val number: String,
    val dominoNames: Array<String>?,
    val userImageId: ImageId?
) : Pass {

    /**
     * Builds a card known only by its number; every common field and both optional card fields
     * start as null.
     */
    constructor(number: String): this(null, null, null, null, null, number, null, null)

    override val type = PassType.VVV_CARD

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(tariffId)
            if (classLevel != null) {
                writeInt(1)
                writeString(classLevel.name)
            } else {
                writeInt(0)
            }
            writeParcelable(validFrom, flags)
            writeParcelable(validUntil, flags)

            // number is non-null, and the reader relies on that with !!; fromSdkVvvCardPass turns
            // a missing SDK number into an empty string to keep it so.
            writeString(number)
            // writeStringArray records a null array as a null marker, so createStringArray on the
            // reading side gives back null rather than an empty array.
            writeStringArray(dominoNames)
            // Only the image id's string is stored; the reader rewraps it with the ImageId
            // constructor, and a null id stays null.
            writeString(userImageId?.value)
        }
    }

    internal class Creator : Parcelable.Creator<VvvCardPass> {

        override fun createFromParcel(parcel: Parcel) =
            VvvCardPass(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ClassLevel.valueOf(parcel.readString()!!) else null,
                parcel.readParcelable(VvvCardPass::class.java.classLoader),
                parcel.readParcelable(VvvCardPass::class.java.classLoader),
                parcel.readString()!!,
                parcel.createStringArray(),
                parcel.readString()?.let(::ImageId)
            )

        override fun newArray(size: Int): Array<VvvCardPass?> = Array(size) { null }
    }

    companion object {
        const val TARIFF_ID = "T-AT-vvv"

        @JvmField
        val CREATOR: Parcelable.Creator<VvvCardPass> = Creator()

        fun fromSdkVvvCardPass(sdkPass: com.zalririx.sdk.api.domains.pass.VvvCardPass) =
            VvvCardPass(
                sdkPass.id(),
                sdkPass.tariffId2()?.value(),
                sdkPass.classLevel(),
                sdkPass.validFrom(),
                sdkPass.validTo(),
                sdkPass.number().orEmpty(),
                sdkPass.dominoNames()?.toTypedArray(),
                sdkPass.userImageId()
            )
    }
}
