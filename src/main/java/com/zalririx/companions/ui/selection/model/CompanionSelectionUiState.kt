/*
 * Screen state for companion selection: loading, data with rows, supported companion types and an
 * empty flag, or an error with an optional cause.
 */
package com.zalririx.companions.ui.selection.model

import com.zalririx.common.domain.model.CompanionType

sealed class CompanionSelectionUiState {
    data object Loading : CompanionSelectionUiState()

    data class Data(
        val items: List<CompanionSelectionItemUiModel>,
        val supportedCompanionTypes: Set<CompanionType>,
        val empty: Boolean,
    ) : CompanionSelectionUiState()

    data class Error(
        val exception: Throwable?,
    ) : CompanionSelectionUiState()
}
