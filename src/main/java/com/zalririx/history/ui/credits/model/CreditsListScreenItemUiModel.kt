/*
 * Describes one credits list row; reasonRes and detail are nullable, so either may be absent.
 */
package com.zalririx.history.ui.credits.model

import com.zalririx.common.model.PriceItemUiModel

internal data class CreditsListScreenItemUiModel(
    val id: String,
    val title: String,
    val date: String,
    val reasonRes: Int?,
    val price: PriceItemUiModel,
    val detail: CreditsListItemDetail?,
)
