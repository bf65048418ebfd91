/*
 * Describes a snackbar through string resources, with an optional action label and an optional
 * URL.
 */
package com.zalririx.paymentsettings.ui.model

import androidx.annotation.StringRes

internal data class PaymentSettingsSnackbarUiModel(
    @param:StringRes val messageRes: Int,
    @param:StringRes val actionLabelRes: Int?,
    val actionUrl: String?,
)
