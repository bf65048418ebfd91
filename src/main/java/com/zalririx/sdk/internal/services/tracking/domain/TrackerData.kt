package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption

/**
 * What is known of the tracker: nothing loaded yet, no tracker before check-in, or a tracker.
 */
internal sealed interface TrackerDataX {
    val state: TrackerState
}

internal data object TrackerDataNotLoaded : TrackerDataX {
    override val state: TrackerState
        get() = TrackerState.NOT_LOADED
}

internal data object TrackerDataPreCheckIn : TrackerDataX {
    override val state: TrackerState
        get() = TrackerState.CHECK_IN
}

/**
 * A checked-in tracker. The backend and the local store give it in TRACKING; the tracker processor
 * moves it on with copies.
 */
internal data class TrackerData(
    val id: TrackerId,
    val communityId: CommunityId?,
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String?,
    val beaconScanning: BeaconScanning?,
    val externalData: Map<String, String>?,
    val clientOptions: Set<TrackerClientOption>,
    val checkedOutAt: Instant?,
    val travelAuthorisationsAndTravellers: List<TravelAuthorizationsAndTravelersRest>,
    override val state: TrackerState = TrackerState.TRACKING,
    val checkingOutReasons: Set<JourneyTracking.CheckingOutReason> = emptySet(),
    val closingSource: JourneyTracking.ClosingSource? = null,
) : TrackerDataX
