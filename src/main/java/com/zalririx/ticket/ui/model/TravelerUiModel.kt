/*
 * Per-traveler state: whether an additional check is required, plus an optional class level.
 */
package com.zalririx.ticket.ui.model

import com.zalririx.common.domain.model.UserClassLevel

internal data class TravelerUiModel(
    val requiresAdditionalCheck: Boolean,
    val classLevel: UserClassLevel?
)
