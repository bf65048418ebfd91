/*
 * Immutable state bundling visibility and permission flags, a label, a nested selector model, and
 * three nullable values: user details, a pass form and an error.
 */
package com.zalririx.settings.ui.ticket.model

import com.zalririx.common.domain.model.UserDetails
import com.zalririx.pass.ui.model.PassForm
import unnamed.UiError

/**
 * As a data class, equality and copy() cover every field, including the nested
 * TicketClassSelectorUiModel.
 */
data class SelvaFenUiModel(
    val canModifySettings: Boolean,
    val isMitaVioVisible: Boolean,
    val isMitaVioEnabledLabel: String,
    val isHalfFarePromptVisible: Boolean,
    val isClassLevelVisible: Boolean,
    val classSelectorUiModel: TicketClassSelectorUiModel,
    val passHolderUserDetails: UserDetails?,
    val showCalsaRaPrompt: PassForm?,
    val error: UiError?
)
