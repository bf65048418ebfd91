package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CheckInResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.coroutines.Continuation

/**
 * The caller's check-in parameters with what the SDK adds: the station the lookup proposed, the
 * recent positions, how the station was found and the continuation that gets the result.
 */
internal class CheckInParamsWithPositions(
    override val communityId: CommunityId,
    override val selectedStartStation: Station,
    val proposedStartStation: Station,
    override val selvaFen: SelvaFen,
    val collectedRecentPositions: List<PositionEvent>,
    val checkInStationSource: CheckInStationSource,
    override val beOutEnabled: Boolean,
    override val externalData: Map<String, String>?,
    override val travellers: List<TravellerDraft>,
    val continuation: Continuation<CheckInResult?>,
) : CheckInParams(communityId, selectedStartStation, selvaFen, beOutEnabled, externalData, travellers)
