/*
 * Holds one journey's details and lets Android components pass them around as a Parcelable. It
 * also works out station lists and client-option flags each time an instance is built.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep: every field is written and
 * read back in the same order and encoding. Adding, removing or reordering a field on one side
 * needs the same change on the other. The derived properties are not parcelled; they are rebuilt
 * from legs and clientOptions on every construction, including after unparcelling.
 */
package com.zalririx.androidkit.sdk.domain.journey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.androidkit.sdk.domain.SelvaFen
import com.zalririx.androidkit.sdk.domain.model.TravellerDetails
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.common.sdk.domain.model.MoneyParceler
import com.zalririx.sdk.api.domains.Instant

import com.zalririx.sdk.api.domains.journey.v3.JourneyLegType

@Keep
data class JourneyData(
    val id: String,
    val community: JourneyCommunity,
    val price: Money?,
    val rawPrice: Money?,
    val currency: String?,
    val checkInDate: Instant,
    val selvaFen: SelvaFen,
    val supportPartnerId: String?,
    val checkOut: JourneyDataCheckOut,
    val paymentProfile: JourneyPaymentProfile?,
    val legs: List<JourneyLeg>,
    private val clientOptions: List<String>,
    val travellers: List<TravellerDetails>
) : Parcelable {
    /**
     * True only when clientOptions contains this exact string. The match is case-sensitive,
     * position doesn't matter, and duplicates change nothing.
     */
    val disableHelpCenterFeedback =
        clientOptions.contains(DISABLE_REPORTING_JOURNEY_ISSUES_THROUGH_HELP_CENTER)

    val shouldShowIntermediateStations: Boolean =
        clientOptions.contains(SHOW_INTERMEDIATE_JOURNEY_STOPS)

    /**
     * Keeps only public-transport legs, in their original order. The station properties below read
     * only these, so non-PT legs add no stations.
     */
    val publicTransportLegs = legs.filterIsInstance<JourneyLeg.JourneyPTLeg>().toTypedArray()
    val allStations = publicTransportLegs.flatMap { it.stations }
    /**
     * Drops INTERMEDIATE stations and flattens across legs in order. For example, a leg with
     * stations [start, intermediate, end] adds [start, end].
     */
    val legStartEndStations = publicTransportLegs.flatMap { leg: JourneyLeg.JourneyPTLeg ->
        leg.stations.filter { station -> station.type != TimedStationType.INTERMEDIATE }
    }
    /**
     * Null when there is no PT leg or the first PT leg has no stations. endStation works the same
     * way for the last PT leg.
     */
    val startStation = publicTransportLegs.firstOrNull()?.stations?.firstOrNull()
    val endStation = publicTransportLegs.lastOrNull()?.stations?.lastOrNull()

    /**
     * A getter, so it is checked again on each access. It is false for an empty legs list, since
     * null never equals NON_PT.
     */
    val endsWithNonPTLeg: Boolean
        get() = legs.lastOrNull()?.type == JourneyLegType.NON_PT

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        community.writeToParcel(parcel, flags)
        with(MoneyParceler) { price.write(parcel, flags) }
        with(MoneyParceler) { rawPrice.write(parcel, flags) }
        parcel.writeString(currency)
        InstantParceler.writeInstant(checkInDate, parcel, flags)
        selvaFen.writeToParcel(parcel, flags)
        parcel.writeString(supportPartnerId)
        checkOut.writeToParcel(parcel, flags)

        // A 0/1 marker comes before the optional payment profile so the reader knows whether one
        // follows. CREATOR treats any non-zero marker as present.
        when (paymentProfile) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                paymentProfile.writeToParcel(parcel, flags)
            }
        }

        // The list is prefixed with its count, and the reader loops that many times. The count
        // must match the items written right after it.
        parcel.writeInt(legs.size)
        legs.forEach {
            // writeParcelable records each leg's concrete class, so every JourneyLeg subtype is
            // rebuilt through its own creator using this class's loader.
            parcel.writeParcelable(it, flags)
        }

        parcel.writeStringList(clientOptions)

        parcel.writeInt(travellers.size)
        travellers.forEach {
            // Travellers are written without a class name, so the reader must call
            // TravellerDetails.CREATOR directly.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private const val DISABLE_REPORTING_JOURNEY_ISSUES_THROUGH_HELP_CENTER =
            "disableReportingJourneyIssuesThroughHelpCenter"
        private const val SHOW_INTERMEDIATE_JOURNEY_STOPS = "showIntermediateJourneyStops"

        @JvmField
        val CREATOR = object : Parcelable.Creator<JourneyData> {
            override fun createFromParcel(parcel: Parcel): JourneyData {
                // Arguments are read in exactly the order writeToParcel wrote them. id,
                // checkInDate and the client options list are asserted non-null.
                return JourneyData(
                    parcel.readString()!!,
                    JourneyCommunity.CREATOR.createFromParcel(parcel),
                    MoneyParceler.create(parcel),
                    MoneyParceler.create(parcel),
                    parcel.readString(),
                    InstantParceler.readInstant(parcel)!!,
                    SelvaFen.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    JourneyDataCheckOut.CREATOR.createFromParcel(parcel),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> JourneyPaymentProfile.CREATOR.createFromParcel(parcel)
                    },
                    ArrayList<JourneyLeg?>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(JourneyData::class.java.classLoader))
                        }
                    } as List<JourneyLeg>,
                    parcel.createStringArrayList()!!,
                    ArrayList<TravellerDetails>().apply {
                        repeat(parcel.readInt()) {
                            add(TravellerDetails.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<JourneyData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
