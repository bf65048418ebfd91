/*
 * Builds a fresh journey state object on every call, one method per state, and passes each its
 * payload: reason sets, stations, tracker id with closing source, or check-in parameters. The
 * manager takes every state it applies from here, its initial SYNC state included. Repeated
 * applications of the same state therefore get separate instances.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import java.util.EnumSet

internal class JourneyStateFactory {

    fun createTrackingState(): JourneyState2 = TrackingActiveState()

    fun createCheckingInState(
        checkInParamsWithPositions: CheckInParamsWithPositions
    ): JourneyState2 = CheckingInState().also { it.checkInParams = checkInParamsWithPositions }

    fun createClosedState(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource): JourneyState2
            = ClosedState(trackerId, closingSource)

    fun createDravaTraState(reasons: EnumSet<JourneyTracking.DravaTraReason>): JourneyState2
            = DravaTraState2(reasons)

    fun createCheckingOutState(reasons: Set<JourneyTracking.CheckingOutReason>): JourneyState2 = CheckingOutState2(reasons)

    fun createSyncState(): JourneyState2 = SyncState()

    fun createNotReadyState(reasons: EnumSet<JourneyTracking.NotReadyReason>): JourneyState2 = NotReadyState2(reasons)

    fun createReadyState(stations: List<Station>): JourneyState2 = ReadyState(stations)

    fun createClosingState(): JourneyState2 = ClosingState()

}
