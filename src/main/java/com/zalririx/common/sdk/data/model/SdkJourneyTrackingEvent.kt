/*
 * Sealed set of journey-tracking events, each variant carrying the data of one tracking situation:
 * readiness, sync, tracking, checking in or out, closing and closure, and warning changes. Because
 * the interface is sealed, a `when` over it can be exhaustive, so adding a variant forces each
 * exhaustive `when` to handle it.
 */
package com.zalririx.common.sdk.data.model

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerWarning
import java.util.EnumSet

/**
 * The SDK Tracking Event.
 * */
sealed interface SdkJourneyTrackingEvent {
    /**
     * EnumSet lets several not-ready reasons hold at once, iterated in enum declaration order.
     */
    data class NotReady(
        val reasons: EnumSet<JourneyTracking.NotReadyReason>,
    ) : SdkJourneyTrackingEvent

    data class Ready(
        val nearbyStations: List<Station>,
    ) : SdkJourneyTrackingEvent

    data object Sync : SdkJourneyTrackingEvent

    data class Tracking(
        val tracker: Tracker,
    ) : SdkJourneyTrackingEvent

    data class DravaTra(
        val tracker: Tracker,
        val reasons: EnumSet<JourneyTracking.DravaTraReason>,
    ) : SdkJourneyTrackingEvent

    data object CheckingIn : SdkJourneyTrackingEvent

    data object Closing : SdkJourneyTrackingEvent

    data class CheckingOut(
        val reasons: EnumSet<JourneyTracking.CheckingOutReason>,
    ) : SdkJourneyTrackingEvent

    /**
     * Only the closed tracker's id is kept, not the tracker itself.
     */
    data class Closed(
        val trackerId: TrackerId,
    ) : SdkJourneyTrackingEvent

    data class WarningsChanged(val warnings: List<TrackerWarning>) : SdkJourneyTrackingEvent
}
