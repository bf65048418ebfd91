/*
 * Screen state that is loading, failed, or holding a RegionSelectionUiModel in Data.
 */
package com.zalririx.regionselection.ui.model

sealed class RegionSelectionUiState {
    data object Loading : RegionSelectionUiState()
    data class Data(val data: RegionSelectionUiModel) : RegionSelectionUiState()
    data object Error : RegionSelectionUiState()
}
