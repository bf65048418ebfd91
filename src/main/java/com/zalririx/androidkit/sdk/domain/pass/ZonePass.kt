/*
 * Mirrors an SDK zone pass as a Pass of type ZONES, carrying the common pass fields plus the ids
 * of the zones it covers, so it can be kept in a Bundle. fromSdkZonePass copies the SDK data.
 * writeToParcel flattens the common fields and then the zone ids, and the Creator behind CREATOR
 * reads them back in that same order.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 *  An SDK domain counterpart for [com.zalririx.sdk.api.domains.pass.ZonePass].
 *  The point of it is to have a possibility to be kept in [Bundle].
 */
@Keep
internal class ZonePass(
    override val id: String?,
    override val tariffId: String?,
    override val classLevel: ClassLevel?,
    override val validFrom: Instant?,
    override val validUntil: Instant?,
    val zoneIds: Array<String>
) : Pass {

    override val type = PassType.ZONES

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(tariffId)

            // Presence flag then name: a null class level is written as 0 alone, and any other
            // level as 1 followed by its constant name.
            if (classLevel != null) {
                writeInt(1)
                writeString(classLevel.name)
            } else {
                writeInt(0)
            }
            writeParcelable(validFrom, flags)
            writeParcelable(validUntil, flags)

            // zoneIds is never null, so the reader's createStringArray()!! always finds an array;
            // fromSdkZonePass turns a missing SDK list into an empty array, which round-trips as
            // zero elements.
            writeStringArray(zoneIds)
        }
    }

    internal class Creator : Parcelable.Creator<ZonePass> {

        override fun createFromParcel(parcel: Parcel) =
            ZonePass(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ClassLevel.valueOf(parcel.readString()!!) else null,
                parcel.readParcelable(ZonePass::class.java.classLoader),
                parcel.readParcelable(ZonePass::class.java.classLoader),
                parcel.createStringArray()!!
            )

        override fun newArray(size: Int): Array<ZonePass?> {
            return Array(size) { null }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ZonePass> = Creator()

        fun fromSdkZonePass(sdkPass: com.zalririx.sdk.api.domains.pass.ZonePass) =
            ZonePass(
                sdkPass.id(),
                sdkPass.tariffId2()?.value(),
                sdkPass.classLevel(),
                sdkPass.validFrom(),
                sdkPass.validTo(),
                sdkPass.zoneIds().orEmpty().toTypedArray()
            )
    }
}
