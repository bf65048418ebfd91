package com.zalririx.paymentsettings.ui.model

import androidx.annotation.DrawableRes

/**
 * A list row with a title, an optional description that may be flagged as an error,
 * and an optional leading icon.
 */
data class PaymentSettingsRowUiModel(
    val id: String,
    val title: String,
    val description: String? = null,
    val isDescriptionError: Boolean = false,
    @param:DrawableRes val leadingIconRes: Int? = null,
)
