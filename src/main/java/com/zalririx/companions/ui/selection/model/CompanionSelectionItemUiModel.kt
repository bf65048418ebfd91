/*
 * Rows of the companion selection list: one data-free Helper row, and Companion rows carrying id,
 * name, type, a selection flag and optional passes text.
 */
package com.zalririx.companions.ui.selection.model

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.ui.model.UiModel

sealed class CompanionSelectionItemUiModel : UiModel {
    data object Helper : CompanionSelectionItemUiModel()

    data class Companion(
        val id: CompanionId,
        val name: String,
        val isSelected: Boolean,
        val type: CompanionType,
        val passesDetails: String?,
    ) : CompanionSelectionItemUiModel()
}
