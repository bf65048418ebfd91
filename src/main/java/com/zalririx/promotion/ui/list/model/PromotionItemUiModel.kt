/*
 * Holds one promotion list row: an id, main text and optional secondary text.
 */
package com.zalririx.promotion.ui.list.model

data class PromotionItemUiModel(
    val id: String,
    val primaryText: String,
    val secondaryText: String?
)
