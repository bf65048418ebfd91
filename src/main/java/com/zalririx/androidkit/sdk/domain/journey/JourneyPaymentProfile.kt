/*
 * Holds a payment profile as a plain name plus a set of tag strings, built from the SDK profile by
 * unwrapping each value. It is written to and read from Parcels as the name, then a count, then
 * each tag.
 */
package com.zalririx.androidkit.sdk.domain.journey

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.JourneyPaymentProfile as SdkJourneyPaymentProfile

@Keep
data class JourneyPaymentProfile(val name: String, val tags: Set<String>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The tag count comes before the tags so the Creator knows how many strings to read.
        out.writeInt(tags.size)
        tags.forEach { out.writeString(it) }
    }

    companion object JourneyPaymentProfileFactory {
        /**
         * Tags whose values unwrap to the same string end up as one element of the set.
         */
        fun fromSdk(journeyPaymentProfile: SdkJourneyPaymentProfile) =
                JourneyPaymentProfile(
                        journeyPaymentProfile.name.value(),
                        journeyPaymentProfile.tags.map { it.value() }.toSet()
                )

        @JvmField
        val CREATOR: Parcelable.Creator<JourneyPaymentProfile> = JourneyPaymentProfileCreator()
    }

    class JourneyPaymentProfileCreator : Parcelable.Creator<JourneyPaymentProfile> {
        /**
         * Reads the name, then a count, then that many strings, and rebuilds them as a set; any
         * null string throws `NullPointerException` through `!!`.
         */
        override fun createFromParcel(parcel: Parcel) =
                JourneyPaymentProfile(parcel.readString()!!, List(parcel.readInt()) { parcel.readString()!! }.toSet())

        override fun newArray(size: Int): Array<JourneyPaymentProfile?> = arrayOfNulls(size)
    }
}
