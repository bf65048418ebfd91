/*
 * Immutable render state for the save and delete buttons on the details screen.
 */
package com.zalririx.pass.ui.details.model

internal data class PassActionsUiModel(
    val saveButtonText: Int,
    val isSaveButtonEnabled: Boolean,
    val isDeleteButtonVisible: Boolean,
)
