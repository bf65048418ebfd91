/*
 * Holds a list row's preformatted text: two labels and a validity date string.
 */
package com.zalririx.pass.ui.list.model

data class PassListItemUiModel(
    val label: String,
    val secondaryLabel: String,
    val validityDate: String,
)
