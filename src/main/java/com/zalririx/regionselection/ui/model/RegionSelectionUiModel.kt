/*
 * Screen state for region selection: the region list, selected and active ids, mode, description
 * text, saving and lock flags, and an optional completion event.
 */
package com.zalririx.regionselection.ui.model

import com.zalririx.common.domain.model.RegionId
import com.zalririx.common.resources.R

data class RegionSelectionUiModel(
    val regionItems: List<RegionItemUiModel> = emptyList(),
    val selectedRegionId: RegionId? = null,
    val activeRegionId: RegionId? = null,
    val selectionMode: RegionSelectionMode,
    val descriptionTextRes: Int = R.string.RegionSelectorDescription,
    val isSaving: Boolean = false,
    val isSelectionLocked: Boolean = false,
    val onRegionSelectionComplete: RegionSelectionCompleteEvent? = null
)
