/*
 * Pairs a traveller's additional-check flag with an optional class level, which is null when
 * absent.
 */
package com.zalririx.androidkit.ticket.model

import com.zalririx.common.domain.model.UserClassLevel

data class TravellerUiModel(
    val requiresAdditionalCheck: Boolean,
    val classLevel: UserClassLevel?
)
