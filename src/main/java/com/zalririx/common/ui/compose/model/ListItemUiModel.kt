/*
 * Mutable row data; because every field is var, equals and hashCode change whenever a field is
 * reassigned.
 */
package com.zalririx.common.ui.compose.model

data class ListItemUiModel(
    var id: String,
    var primaryText: String,
    var secondaryText: String?
)
