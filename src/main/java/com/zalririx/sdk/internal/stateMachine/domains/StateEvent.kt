/*
 * Gathers the journey state machine's inputs under one sealed interface, so a when over StateEvent
 * can be checked for exhaustiveness. Objects mark events that carry no data. Data classes carry
 * what their event needs: a tracker, a station lookup result, a tracker id, an error code, a
 * checkout reason, connectivity flags, a lifecycle event or an event name.
 */
package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.tracking.Tracker2

/**
 * Events that drive the journey state machine.
 */
internal sealed interface StateEvent {
    /**
     * As data objects, these payload-free events get a toString equal to their name and compare
     * equal by type.
     */
    data object TrackingElsewhere : StateEvent
    data class Close(val checkoutReason: CheckoutReason) : StateEvent
    data object UnsupportedClientVersion : StateEvent
    data class StationsUpdated(val stationsResult: StationLookupState) : StateEvent
    data class TrackerNotActive(val trackerId: TrackerId) : StateEvent
    data class TrackerCreated(val tracker: Tracker2) : StateEvent
    data class TrackerResumed(val tracker: Tracker2) : StateEvent
    data class ServerFailure(val errorCode: Int) : StateEvent
    data class OtherCheckinError(val stationsResult: StationLookupState) : StateEvent
    data object ClosingRequirementsMet : StateEvent
    data object TrackerClosed : StateEvent
    data class NetworkConnectivityChanged(val hasConnectivity: Boolean, val isInAirplaneMode: Boolean) : StateEvent
    data class Lifecycle(val event: LifeCycleEvent) : StateEvent
    data class FlushingEvent(val eventName: String) : StateEvent
}
