package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * An SDK domain counterpart for [com.zalririx.sdk.api.domains.pass.zone.Zone].
 * The point of it is to have a possibility to be kept in [Parcel].
 * See [PassMeta]
 */
@Keep
data class Zone(
    val id: String,
    val name: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<Zone> {

        /**
         * Reads id, then name, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            Zone(
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<Zone?> {
            return Array(size) { null }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = Creator()

        /**
         * A missing id or name becomes an empty string so the non-null fields always hold a value.
         * A zone read back cannot tell empty from missing.
         */
        internal fun fromSdkZone(sdkZone: com.zalririx.sdk.api.domains.pass.zone.Zone) =
            Zone(
                sdkZone.id() ?: "",
                sdkZone.name() ?: ""
            )
    }
}
