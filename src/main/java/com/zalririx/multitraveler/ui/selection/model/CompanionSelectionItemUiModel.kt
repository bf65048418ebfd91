/*
 * Models the rows of the companion selection list as a closed set of item kinds that a `when` can
 * match exhaustively.
 */
package com.zalririx.multitraveler.ui.selection.model

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.ui.model.UiModel

internal sealed class CompanionSelectionItemUiModel : UiModel {

    data class Companion(
        val id: CompanionId,
        val name: String,
        val isSelected: Boolean,
        val type: CompanionType,
        val passesDetails: String?
    ) : CompanionSelectionItemUiModel()

    /**
     * Carries no fields, so one shared instance stands for every row of this kind.
     */
    data object Helper : CompanionSelectionItemUiModel()
}
