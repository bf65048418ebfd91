/*
 * Immutable state for the SelvaFen screen, combining visibility flags, a label, class-level header
 * and selector state.
 */
package com.zalririx.selvafen.ui.model

import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.model.SectionHeaderTextData

/**
 * Pass-holder details are nullable, so consumers must handle their absence.
 */
internal data class SelvaFenUiModel(
    val canModifySettings: Boolean,
    val isMitaVioVisible: Boolean,
    val isMitaVioEnabledLabel: String,
    val isHalfFarePromptVisible: Boolean,
    val isClassLevelVisible: Boolean,
    val classLevelHeader: SectionHeaderTextData,
    val classSelectorUiModel: TicketClassSelectorUiModel,
    val passHolderUserDetails: UserDetails?,
)
