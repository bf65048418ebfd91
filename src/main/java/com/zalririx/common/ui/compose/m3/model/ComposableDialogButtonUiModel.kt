/*
 * Holds a dialog button's text and the action to run when clicked.
 */
package com.zalririx.common.ui.compose.m3.model

data class ComposableDialogButtonUiModel(
    val text: String,
    val onClick: () -> Unit,
)
