/*
 * Pairs a snackbar with a Long id, so repeated identical snackbars still compare unequal.
 */
package com.zalririx.paymentsettings.ui.model

internal data class PaymentSettingsSnackbarRequest(
    val id: Long,
    val snackbar: PaymentSettingsSnackbarUiModel,
)
