/*
 * Immutable snapshot of the promotions screen: a loading flag, optional credit, the rows, the
 * join-button state, and nullable error, action label and navigation values.
 */
package com.zalririx.promotion.ui.list.model

import com.zalririx.common.model.PriceUiModel
import unnamed.PromotionsNavigation

data class PromotionsUiState(
    val isLoading: Boolean,
    val credit: PriceUiModel?,
    val promotions: List<PromotionItemUiModel>,
    val isJoinButtonEnabled: Boolean,
    val errorMessage: Int?,
    val actionLabel: Int?,
    val navigation: PromotionsNavigation?
)
