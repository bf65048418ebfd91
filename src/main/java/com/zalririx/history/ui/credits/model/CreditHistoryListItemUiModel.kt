/*
 * Models the rows of a credit history list: one row per credit item, plus a single footer row.
 */
package com.zalririx.history.ui.credits.model

import com.zalririx.common.domain.model.CreditItem

sealed interface CreditHistoryListItemUiModel {

  data class Item(val creditItem: CreditItem) : CreditHistoryListItemUiModel

  data object Footer : CreditHistoryListItemUiModel
}
