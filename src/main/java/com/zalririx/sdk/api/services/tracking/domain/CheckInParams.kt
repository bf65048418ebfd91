package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.SelvaFen

/**
 * Parameters for starting a check-in execution.
 */
open class CheckInParams(
    /**
     * Community ID in which the check-in should operate.
     */
    open val communityId: CommunityId,
    /**
     * Selected starting station.
     */
    open val selectedStartStation: Station,
    /**
     * Ticket settings.
     */
    open val selvaFen: SelvaFen,
    /**
     * Enables being injected in social communities.
     */
    open val beOutEnabled: Boolean,
    /**
     * Optional external data for `TravelAuthorization`.
     */
    open val externalData: Map<String, String>?,
    /**
     * List of travellers.
     */
    open val travellers: List<TravellerDraft> = listOf(TravellerDraft.User),
) {
    /**
     * Java cannot use Kotlin default arguments, so these overloads cover the common cases. None of
     * them sets travellers, so it is always just the user.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        selvaFen: SelvaFen,
    ) : this(communityId, selectedStartStation, selvaFen, false, null)

    /**
     * External data stays null here; the travellers list holds only the user.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        selvaFen: SelvaFen,
        beOutEnabled: Boolean,
    ) : this(communityId, selectedStartStation, selvaFen, beOutEnabled, null)

    /**
     * Unlike the primary constructor, this one takes a non-null map. It always sets beOutEnabled
     * to false.
     */
    constructor(
        communityId: CommunityId,
        selectedStartStation: Station,
        selvaFen: SelvaFen,
        externalData: Map<String, String>,
    ) : this(communityId, selectedStartStation, selvaFen, false, externalData)
}
