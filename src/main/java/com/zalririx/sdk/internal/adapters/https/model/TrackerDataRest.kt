package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorizationsAndTravelersRest
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import com.zalririx.sdk.internal.utils.TrackerClientOptionSerializer
import com.zalririx.sdk.internal.utils.TrackerIdSerializer
import kotlinx.serialization.Serializable

/**
 * The user's tracker as the backend sends it. owned tells whether the tracking token sent with
 * the request is the tracker's, that is whether this device is the one tracking.
 */
@Serializable
internal data class TrackerDataRest(
    @Serializable(with = TrackerIdSerializer::class)
    val id: TrackerId,
    val owned: Boolean,
    val communityId: CommunityIdRest? = null,
    @Serializable(with = InstantMillisSerializer::class)
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String? = null,
    val beaconScanning: BeaconScanning? = null,
    val externalData: Map<String, String>? = null,
    val clientOptions: Set<@Serializable(with = TrackerClientOptionSerializer::class) TrackerClientOption?>? = null,
    @Serializable(with = InstantMillisSerializer::class)
    val checkedOutAt: Instant? = null,
    val travelAuthorisationsAndTravellers: List<TravelAuthorizationsAndTravelersRest> = emptyList(),
) {
    /**
     * Null client options are dropped, as when a stored tracker is read back.
     */
    fun toDomain(): TrackerData = TrackerData(
        id = id,
        communityId = communityId,
        checkedInAt = checkedInAt,
        checkInStationId = checkInStationId,
        checkInStationName = checkInStationName,
        beaconScanning = beaconScanning,
        externalData = externalData,
        clientOptions = clientOptions?.filterNotNull()?.toSet() ?: emptySet(),
        checkedOutAt = checkedOutAt,
        travelAuthorisationsAndTravellers = travelAuthorisationsAndTravellers,
    )
}
