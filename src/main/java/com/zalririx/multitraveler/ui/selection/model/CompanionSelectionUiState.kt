/*
 * Holds the selection screen's state as exactly one of loading, loaded items with supported types,
 * or error.
 */
package com.zalririx.multitraveler.ui.selection.model

import com.zalririx.common.domain.model.CompanionType

internal sealed class CompanionSelectionUiState {

    object Loading : CompanionSelectionUiState()

    data class Data(
        val items: List<CompanionSelectionItemUiModel>,
        val supportedCompanionTypes: Set<CompanionType>
    ) : CompanionSelectionUiState()

    /**
     * The exception is nullable, so an error state can exist without any known cause.
     */
    data class Error(
        val exception: Throwable?
    ) : CompanionSelectionUiState()
}
