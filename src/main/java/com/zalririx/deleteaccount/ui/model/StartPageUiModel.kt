/*
 * Bundles a start page's display strings, including the confirmation input hint.
 */
package com.zalririx.deleteaccount.ui.model

data class StartPageUiModel(
    val title: String,
    val description: String,
    val confirmationInputHint: String,
    val actionButtonLabel: String
)
