/*
 * Bundles a success page's display strings: heading, message and button label.
 */
package com.zalririx.deleteaccount.ui.model

data class SuccessPageUiModel(
    val title: String,
    val successMessage: String,
    val actionButtonLabel: String
)
