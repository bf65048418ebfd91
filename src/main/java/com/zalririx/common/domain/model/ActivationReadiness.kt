/*
 * Pairs the active region, null when there is none, with a set of nearby regions.
 */
package com.zalririx.common.domain.model

data class ActivationReadiness(
    val activeRegion: RegionId?,
    val nearbyRegions: Set<RegionId>
) {
    override fun toString(): String {
        return "ActivationReadiness(activeRegion=$activeRegion, nearbyRegions=$nearbyRegions)"
    }
}
