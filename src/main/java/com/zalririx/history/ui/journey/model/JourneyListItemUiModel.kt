package com.zalririx.history.ui.journey.model

import app.history3.JourneyHistoryItemUiModel

/**
 * Representation of list items structure, including headers and journey items
 */
sealed interface JourneyListItemUiModel {

  /**
   * Header holds only its display text, and JourneyItem wraps one journey summary row.
   */
  data class Header(val text: String) : JourneyListItemUiModel

  data class JourneyItem(val itemUiModel: JourneyHistoryItemUiModel) : JourneyListItemUiModel
}
