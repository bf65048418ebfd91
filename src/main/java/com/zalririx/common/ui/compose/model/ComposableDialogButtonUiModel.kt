/*
 * Data for one dialog button: its label text and click callback.
 */
package com.zalririx.common.ui.compose.model

data class ComposableDialogButtonUiModel(
    val text: String,
    val onClick: () -> Unit
)
