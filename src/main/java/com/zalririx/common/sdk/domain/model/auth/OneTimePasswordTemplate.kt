/*
 * Holds a device id, a token template and the instant it expires, and lets Android pass it between
 * components as a Parcel. writeToParcel writes the three fields in a fixed order, and Creator
 * reads them back in that same order. Android's Parcelable lookup finds the reader through the
 * static CREATOR field.
 */
package com.zalririx.common.sdk.domain.model.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant

@Keep
data class OneTimePasswordTemplate(
    val deviceId: String,
    val tokenTemplate: String,
    val expiresAt: Instant
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
        dest.writeString(tokenTemplate)
        InstantParceler.writeInstant(expiresAt, dest, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OneTimePasswordTemplate> {
        /**
         * Reads must follow the write order: two strings, then the instant. A null string or
         * instant read from the parcel fails here with a NullPointerException because of the !!
         * checks.
         */
        override fun createFromParcel(source: Parcel) =
            OneTimePasswordTemplate(
                source.readString()!!,
                source.readString()!!,
                InstantParceler.readInstant(source)!!
            )

        override fun newArray(size: Int): Array<OneTimePasswordTemplate?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OneTimePasswordTemplate> = Creator()
    }

}
