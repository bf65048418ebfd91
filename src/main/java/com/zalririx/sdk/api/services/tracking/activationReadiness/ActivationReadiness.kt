package com.zalririx.sdk.api.services.tracking.activationReadiness

import com.zalririx.sdk.api.domains.tracking.TravelSettings
import com.zalririx.sdk.api.services.tracking.domain.RegionId

interface ActivationReadiness {

    /**
     * The current active region.
     */
    val activeRegion: RegionId

    /**
     * The regions that are in the vicinity of the current position.
     */
    val nearbyRegions: List<RegionId>

    /**
     * TravelSettings for custom preferences.
     */
    var travelSettings: TravelSettings

    /**
     * activeRegion has no setter here, so this method is this interface's only way to supply a
     * region.
     */
    fun setUserRegion(region: RegionId)
}
