package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * Type representing the different states of the SDK.
 */
sealed interface SdkState {

    /** Object SdkState.Sync */
    data object Sync : SdkState

    /**
     * Type representing the state that gathers the list of stations near the current user location.
     */
    data class Ready(val nearbyStations: List<Station>) : SdkState

    /**
     * Type representing the state where the SDK is not ready.
     *
     * @param [reasons] Give additional information why the [SdkState] is in that state.
     */
    data class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : SdkState {}

    /** Object SdkState.CheckingIn */
    data object CheckingIn : SdkState

    /**
     * Object SdkState.Tracking representing the state where the user is being tracked.
     *
     * @param [tracker] The Tracker object contains information related to the current tracker, for
     * example tracker state, check in station name, etc.
     */
    data class Tracking(val tracker: Tracker) : SdkState

    /**
     * Type representing the state where the tracking is idle.
     *
     * @param [reasons] Give additional information why the [SdkState] is in that state.
     */
    data class DravaTra(val tracker: Tracker, val reasons: Set<JourneyTracking.DravaTraReason>) : SdkState

    /**
     * Type representing the state where the tracking is checking out.
     *
     * @param [reason] Give additional information why the [SdkState] is in that state.
     */
    data class CheckingOut(val reason: Set<JourneyTracking.CheckingOutReason>) : SdkState

    /** Object SdkState.Closing */
    data object Closing : SdkState

    /**
     * Type representing the state where the tracking session has been closed
     *
     * @param trackerId Give the Id of the closed tracker.
     * @param closingSource Give additional information why the [SdkState] is in that state.
     */
    data class Closed(val trackerId: TrackerId, val closingSource: JourneyTracking.ClosingSource) : SdkState
}
