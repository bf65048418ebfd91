/*
 * Combines the passes list state, the add-pass button model and the region selection state for one
 * section.
 */
package com.zalririx.pass.ui.list.model

import com.zalririx.common.model.AddingButtonItemUiModel

data class PassesSectionUiState(
    val passes: PassesListUiState,
    val addPassButton: AddingButtonItemUiModel,
    val regionSelection: RegionSelectionState
)
