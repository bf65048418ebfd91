/*
 * Holds one stop of a public-transport leg: its name, its optional arrival and departure instants,
 * and its role in the leg. It is built from the SDK station together with a role the caller
 * supplies, and it is written to and read from Parcels in one fixed field order.
 */
package com.zalririx.androidkit.sdk.domain.journey

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.TimedStation as SdkTimedStationREST

@Keep
data class TimedStation(
        val name: String,
        val arriveAt: Instant?,
        val departAt: Instant?,
        val type: TimedStationType
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is name, arrival, departure, then the role's enum name. `TimedStationCreator`
     * reads them back in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        InstantParceler.writeInstant(arriveAt, out, flags)
        InstantParceler.writeInstant(departAt, out, flags)
        out.writeString(type.name)
    }

    companion object TimedStationFactory {
        /**
         * The REST station carries no role, so the caller passes it in; `JourneyPTLeg.fromSdk`
         * picks it from the station's position.
         */
        fun fromSdk(sdkTimedStation: SdkTimedStationREST, type: TimedStationType) =
                TimedStation(
                        sdkTimedStation.stationName,
                        sdkTimedStation.arriveAt,
                        sdkTimedStation.departAt,
                        type
                )

        @JvmField
        val CREATOR: Parcelable.Creator<TimedStation> = TimedStationCreator()
    }

    class TimedStationCreator : Parcelable.Creator<TimedStation> {
        /**
         * Unlike the non-PT leg, both instants may come back null here. The name and role must be
         * present, and `valueOf` throws for an unknown role name.
         */
        override fun createFromParcel(parcel: Parcel) =
                TimedStation(
                        parcel.readString()!!,
                        InstantParceler.readInstant(parcel),
                        InstantParceler.readInstant(parcel),
                        TimedStationType.valueOf(parcel.readString()!!)
                )

        override fun newArray(size: Int): Array<TimedStation?> = arrayOfNulls(size)
    }

}
