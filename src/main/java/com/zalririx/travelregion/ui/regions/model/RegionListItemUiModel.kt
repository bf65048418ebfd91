/*
 * Pairs a display title with the RegionConfig it stands for.
 */
package com.zalririx.travelregion.ui.regions.model

import com.zalririx.common.domain.model.RegionConfig

internal data class RegionListItemUiModel(val title: String, val region: RegionConfig)
