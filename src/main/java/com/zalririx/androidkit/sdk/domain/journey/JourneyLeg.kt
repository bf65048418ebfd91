/*
 * Converts SDK REST journey legs into app-side leg objects and lets them be passed through Android
 * Parcels. The sealed base only carries the leg type. `JourneyLegFactory.fromSdk` picks the
 * public-transport or non-public-transport factory from the concrete REST class. Each subclass
 * writes its fields to the parcel in a fixed order, and its Creator reads them back in exactly
 * that order, so the two must always change together.
 */
package com.zalririx.androidkit.sdk.domain.journey

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg as SdkJourneyLegREST
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg as SdkJourneyNonPTLegREST
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg as SdkJourneyPTLegREST
import com.zalririx.sdk.api.domains.journey.v3.JourneyLegType as LegType

/**
 * The `type` is set by each subclass's constructor call and is never written to the parcel; a
 * Creator gets it back just by building the right subclass.
 */
@Keep
sealed class JourneyLeg(val type: LegType) : Parcelable {

    @Keep
    data class JourneyNonPTLeg(
        val startTime: Instant,
        val endTime: Instant,
        val transportType: TransportType
    ) : JourneyLeg(LegType.NON_PT) {
        override fun describeContents(): Int = 0

        /**
         * Writes the start, the end, then the transport type's enum name. `NonPTLegCreator`
         * rebuilds the type with `valueOf`, which throws `IllegalArgumentException` for a name the
         * enum lacks.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            InstantParceler.writeInstant(startTime, out, flags)
            InstantParceler.writeInstant(endTime, out, flags)
            out.writeString(transportType.name)
        }

        companion object NonPTLegFactory {
            fun fromSdk(sdkJourneyNonPTLegRest: SdkJourneyNonPTLegREST) =
                    JourneyNonPTLeg(
                            sdkJourneyNonPTLegRest.startTime,
                            sdkJourneyNonPTLegRest.endTime,
                            TransportType.fromSdk(sdkJourneyNonPTLegRest.transportType)
                    )

            @JvmField
            val CREATOR: Parcelable.Creator<JourneyNonPTLeg> = NonPTLegCreator()
        }

        class NonPTLegCreator : Parcelable.Creator<JourneyNonPTLeg> {
            /**
             * Both instants are forced non-null with `!!`, so a null instant in the parcel throws
             * `NullPointerException` here.
             */
            override fun createFromParcel(parcel: Parcel) =
                    JourneyNonPTLeg(
                            InstantParceler.readInstant(parcel)!!,
                            InstantParceler.readInstant(parcel)!!,
                            TransportType.valueOf(parcel.readString()!!)
                    )

            override fun newArray(size: Int): Array<JourneyNonPTLeg?> = arrayOfNulls(size)
        }
    }

    @Keep
    data class JourneyPTLeg(val stations: List<TimedStation>) : JourneyLeg(LegType.PT) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count goes first so `PTLegCreator` knows how many stations follow; each station
            // writes itself inline with no marker between them.
            out.writeInt(stations.size)
            stations.forEach { it.writeToParcel(out, flags) }
        }

        companion object PTLegFactory {
            fun fromSdk(sdkJourneyPTLeg: SdkJourneyPTLegREST) =
                    JourneyPTLeg(
                            sdkJourneyPTLeg.stations.mapIndexed { index, sdk ->
                                // The first station starts the leg, the last one ends it
                                val type = when (index) {
                                    // Index 0 is tested first, so a single-station leg gets
                                    // `PT_START` and never `PT_END`. Two stations give START, END;
                                    // four give START, INTERMEDIATE, INTERMEDIATE, END.
                                    0 -> TimedStationType.PT_START
                                    sdkJourneyPTLeg.stations.size - 1 -> TimedStationType.PT_END
                                    else -> TimedStationType.INTERMEDIATE
                                }
                                TimedStation.fromSdk(sdk, type)
                            }
                    )

            @JvmField
            val CREATOR: Parcelable.Creator<JourneyPTLeg> = PTLegCreator()
        }

        class PTLegCreator : Parcelable.Creator<JourneyPTLeg> {
            override fun createFromParcel(parcel: Parcel): JourneyPTLeg {
                val size = parcel.readInt()
                // `List(size)` runs the lambda in index order, so stations come back in the order
                // they were written.
                return JourneyPTLeg(List(size) { TimedStation.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int): Array<JourneyPTLeg?> = arrayOfNulls(size)
        }
    }

    companion object JourneyLegFactory {
        /**
         * Any REST leg class other than the two handled ones throws `IllegalArgumentException`
         * naming that class.
         */
        fun fromSdk(sdkJourneyLeg: SdkJourneyLegREST) =
                when (sdkJourneyLeg) {
                    is SdkJourneyPTLegREST -> JourneyPTLeg.fromSdk(sdkJourneyLeg)
                    is SdkJourneyNonPTLegREST -> JourneyNonPTLeg.fromSdk(sdkJourneyLeg)
                    else -> throw IllegalArgumentException("${sdkJourneyLeg::class} journey leg is not supported.")
                }
    }
}
