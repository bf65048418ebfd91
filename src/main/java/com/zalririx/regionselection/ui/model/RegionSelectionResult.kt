package com.zalririx.regionselection.ui.model

import com.zalririx.common.domain.model.RegionId

/**
 * Result from region selection flow.
 */
sealed class RegionSelectionResult {
    /**
     * User selected a region.
     */
    data class Success(val regionId: RegionId) : RegionSelectionResult()

    /**
     * The outcome with no region, as opposed to Success.
     */
    object Cancelled : RegionSelectionResult()
}
