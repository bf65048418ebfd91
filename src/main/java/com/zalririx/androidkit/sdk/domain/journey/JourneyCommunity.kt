/*
 * Carries a journey community's id and name, can be written to an Android Parcel, and can be built
 * from a JourneyV3Community.
 */
package com.zalririx.androidkit.sdk.domain.journey

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3Community

@Keep
data class JourneyCommunity(
    val id: String,
    val name: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes id then name; createFromParcel must read them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyCommunity> = object : Parcelable.Creator<JourneyCommunity> {
            // The non-null assertions throw if the parcel holds a null string for either field.
            override fun createFromParcel(source: Parcel) = JourneyCommunity(
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<JourneyCommunity>(size)
        }

        /**
         * Copies only id and name from the v3 model.
         */
        fun fromJourneyV3(journeyV3Community: JourneyV3Community): JourneyCommunity {
            return JourneyCommunity(
                id = journeyV3Community.id,
                name = journeyV3Community.name
            )
        }
    }
}
