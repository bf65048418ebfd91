/*
 * Converts an SDK JourneyV3 into the app's JourneyData model in a single pass started by
 * mapJourney. Private extension helpers translate legs, GTFS route codes, the fare class, the
 * payment profile and the checkout reason. The injected TravelerMapper handles companions. The
 * start and end stations come only from public-transport legs. Two clientOptions strings switch on
 * boolean flags in the result.
 */
package app.mapping

import com.zalririx.common.domain.model.CheckoutReason
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyDataCheckOut
import com.zalririx.common.domain.model.JourneyId
import com.zalririx.common.domain.model.JourneyLeg.JourneyNonPtLeg
import com.zalririx.common.domain.model.JourneyLeg.JourneyPtLeg
import com.zalririx.common.domain.model.JourneyPaymentProfile
import com.zalririx.common.domain.model.JourneyRegion
import com.zalririx.common.domain.model.Money
import com.zalririx.common.domain.model.NonPtTransportType
import com.zalririx.common.domain.model.Route
import com.zalririx.common.domain.model.RouteType
import com.zalririx.common.domain.model.SelvaFen
import com.zalririx.common.domain.model.TimedStation
import com.zalririx.common.domain.model.TimedStationType
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * [JourneyV3] to [JourneyData] Mapper
 * */
class JourneyDataMapper(
    private val travellersMapper: TravelerMapper,
) {
    /**
     * Each key is tested by exact match against the journey's clientOptions. The full
     * clientOptions list is still copied into JourneyData unchanged.
     */
    private companion object {
        const val LEGACY_SDK_FEATURE_DISABLE_JOURNEY_REPORT = "disableReportingJourneyIssuesThroughHelpCenter"

        const val LEGACY_SDK_FEATURE_SHOW_INTERMEDIATE_STOPS = "showIntermediateJourneyStops"
    }

    /**
     * Non-PT legs are skipped, so for legs [walk, bus A-B-C, walk] the result is station A typed
     * PT_START. The result is null when there is no PT leg or the first PT leg has no stations.
     */
    private fun findFirstStation(journey: JourneyV3): TimedStation? =
        journey.legs
            .filterIsInstance<JourneyPTLeg>()
            .firstOrNull()
            ?.mapPtLeg()
            ?.stations
            ?.firstOrNull()

    /**
     * For the same legs this gives station C typed PT_END, even though the journey ends on foot.
     * That case is recorded separately in endsWithNonPtLeg.
     */
    private fun findLastStation(journey: JourneyV3): TimedStation? =
        journey.legs
            .filterIsInstance<JourneyPTLeg>()
            .lastOrNull()
            ?.mapPtLeg()
            ?.stations
            ?.lastOrNull()

    /**
     * The route type is computed once, and every station receives a Route that is equal to the
     * leg's own Route.
     */
    private fun JourneyPTLeg.mapPtLeg(): JourneyPtLeg {
        val ptStations = stations
        val routeType = routeInfo.gtfsType.mapRouteType()
        return JourneyPtLeg(
            stations =
                ptStations.mapIndexed { index, station ->
                    val stationType =
                        when (index) {
                            // Index 0 is tested first, so a leg with one station gets PT_START,
                            // not PT_END. A leg with two stations has no INTERMEDIATE station.
                            0 -> TimedStationType.PT_START
                            ptStations.lastIndex -> TimedStationType.PT_END
                            else -> TimedStationType.INTERMEDIATE
                        }
                    // Arrival and departure Instants become epoch milliseconds. A missing time
                    // stays null.
                    TimedStation(
                        name = station.stationName,
                        arriveAtTimestamp = station.arriveAt?.let { Timestamp(it.toEpochMilli()) },
                        departAtTimestamp = station.departAt?.let { Timestamp(it.toEpochMilli()) },
                        type = stationType,
                        route =
                            Route(
                                routeType = routeType,
                                routeDescription = routeInfo.name,
                            ),
                    )
                },
            route =
                Route(
                    routeType = routeType,
                    routeDescription = routeInfo.name,
                ),
        )
    }

    /**
     * Only the exact strings "0" to "7" are recognised, which are the basic GTFS route types. Any
     * other code, such as "11", "700" or "03", maps to Unknown.
     */
    private fun String.mapRouteType(): RouteType =
        when (this) {
            "0" -> RouteType.Tram
            "1" -> RouteType.Subway
            "2" -> RouteType.Rail
            "3" -> RouteType.Bus
            "4" -> RouteType.Ferry
            "5" -> RouteType.CableCar
            "6" -> RouteType.Gondola
            "7" -> RouteType.Funicular
            else -> RouteType.Unknown
        }

    /**
     * Converting the tags to a set drops duplicate tag values.
     */
    private fun com.zalririx.sdk.api.domains.journey.v3.JourneyPaymentProfile.mapPaymentProfile(): JourneyPaymentProfile =
        JourneyPaymentProfile(
            name = name.value(),
            tags =
                tags.map { it.value() }.toSet(),
        )

    /**
     * This is an exhaustive when with no else branch. A new SDK enum value stops compilation here
     * until it is mapped.
     */
    private fun NonPTTransportType.mapNonPtTransportType(): NonPtTransportType =
        when (this) {
            NonPTTransportType.PEDESTRIAN -> NonPtTransportType.PEDESTRIAN
            NonPTTransportType.CAR -> NonPtTransportType.CAR
            NonPTTransportType.UNKNOWN -> NonPtTransportType.UNKNOWN
        }

    private fun com.zalririx.sdk.api.domains.user.SelvaFen.mapSelvaFen(): SelvaFen =
        SelvaFen(
            classLevel =
                when (classLevel()) {
                    ClassLevel.FIRST -> UserClassLevel.FIRST
                    ClassLevel.SECOND -> UserClassLevel.SECOND
                },
            fareTypeDisplayName = fareTypeDisplayName(),
        )

    /**
     * Leg order is preserved. A non-PT leg keeps only its start time, end time and transport type.
     * Any other leg subclass throws IllegalArgumentException, which makes the whole mapJourney
     * call fail.
     */
    private fun List<JourneyLeg>.mapLegs(): List<com.zalririx.common.domain.model.JourneyLeg> =
        map { leg ->
            when (leg) {
                is JourneyPTLeg -> leg.mapPtLeg()
                is JourneyNonPTLeg -> JourneyNonPtLeg(Timestamp(leg.startTime.toEpochMilli()), Timestamp(leg.endTime.toEpochMilli()), leg.transportType.mapNonPtTransportType())
                else -> throw IllegalArgumentException("${leg::class} journey leg is not supported.")
            }
        }

    private fun JourneyCheckoutReason.mapCheckoutReason(): CheckoutReason =
        when (this) {
            JourneyCheckoutReason.BE_OUT -> CheckoutReason.BE_OUT
            JourneyCheckoutReason.TRACKING_IDLE -> CheckoutReason.TRACKING_IDLE
            JourneyCheckoutReason.USER_ACTION -> CheckoutReason.USER_ACTION
            JourneyCheckoutReason.BACKEND_AUTO_CLOSE -> CheckoutReason.BACKEND_AUTO_CLOSE
            JourneyCheckoutReason.BACKEND_ZOMBIE_CLOSE -> CheckoutReason.BACKEND_ZOMBIE_CLOSE
            JourneyCheckoutReason.UNKNOWN -> CheckoutReason.UNKNOWN
        }

    /**
     * price uses finalPrice when present, otherwise price, and is null if both are missing.
     * rawPrice and currency are mapped independently, so a price can exist without a currency. All
     * timestamps are epoch milliseconds. trackerClosedAt stays null when it is absent.
     */
    fun mapJourney(sdkJourney: JourneyV3) =
        JourneyData(
            id = JourneyId(sdkJourney.id),
            region =
                JourneyRegion(
                    id = CommunityId(sdkJourney.community.id),
                    name = sdkJourney.community.name,
                ),
            price =
                (sdkJourney.priceInfo.finalPrice ?: sdkJourney.priceInfo.price)?.let { amount ->
                    Money(amount.value)
                },
            rawPrice =
                sdkJourney.priceInfo.rawPrice?.let { amount ->
                    Money(amount.value)
                },
            currency = sdkJourney.priceInfo.currency?.let { CurrencyId(it) },
            checkInDateTimestamp = Timestamp(sdkJourney.checkin.timestamp.toEpochMilli()),
            selvaFen =
                sdkJourney.ticketOptions.mapSelvaFen(),
            supportPartnerId =
                sdkJourney.supportPartnerId,
            checkOut =
                JourneyDataCheckOut(
                    reason = sdkJourney.checkout.reason.mapCheckoutReason(),
                    timestamp = Timestamp(sdkJourney.checkout.timestamp.toEpochMilli()),
                    trackerClosedAtTimestamp = sdkJourney.checkout.trackerClosedAt?.let { Timestamp(it.toEpochMilli()) },
                ),
            paymentProfile = sdkJourney.paymentProfile?.mapPaymentProfile(),
            legs = sdkJourney.legs.mapLegs(),
            clientOptions = sdkJourney.clientOptions,
            travelers = sdkJourney.companions.let { travellersMapper.mapTravelers(it) },
            endStation = findLastStation(sdkJourney),
            startStation = findFirstStation(sdkJourney),
            endsWithNonPtLeg = sdkJourney.legs.lastOrNull() is JourneyNonPTLeg,
            disableHelpCenterFeedback = sdkJourney.clientOptions.contains(LEGACY_SDK_FEATURE_DISABLE_JOURNEY_REPORT),
            shouldShowIntermediateStations = sdkJourney.clientOptions.contains(LEGACY_SDK_FEATURE_SHOW_INTERMEDIATE_STOPS),
        )
}
