/*
 * Holds whether a traveller needs an additional check and their optional class level.
 */
package com.zalririx.ticket.ui.model

import com.zalririx.common.domain.model.UserClassLevel

data class TravellerUiModel(
  val requiresAdditionalCheck: Boolean,
  val classLevel: UserClassLevel?,
)
