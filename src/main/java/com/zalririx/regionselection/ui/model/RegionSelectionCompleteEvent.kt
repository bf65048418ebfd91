/*
 * Carries the region id that was chosen when a region selection completes.
 */
package com.zalririx.regionselection.ui.model

import com.zalririx.common.domain.model.RegionId

data class RegionSelectionCompleteEvent(
    val regionId: RegionId
)
