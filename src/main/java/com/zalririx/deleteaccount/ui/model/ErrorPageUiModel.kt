/*
 * Bundles an error page's display strings: heading, message and button label.
 */
package com.zalririx.deleteaccount.ui.model

data class ErrorPageUiModel(
    val title: String,
    val errorMessage: String,
    val actionButtonLabel: String
)
