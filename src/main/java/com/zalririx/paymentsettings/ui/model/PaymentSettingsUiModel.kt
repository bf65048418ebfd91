/*
 * Gathers the screen's state in one value: list items, banner and loading flags, selected method
 * details, dialog flags, and pending navigation and snackbar requests.
 */
package com.zalririx.paymentsettings.ui.model

internal data class PaymentSettingsUiModel(
    val items: List<PaymentSettingsItemUiModel>,
    val errorBannerTextRes: Int?,
    val isBlockingLoading: Boolean,
    val selectedPaymentMethodDetails: PaymentSettingsPaymentMethodDetailsUiModel?,
    val isDeletePaymentMethodConfirmationVisible: Boolean,
    val isValidPaymentMethodForHalbtaxPlusRequiredDialogVisible: Boolean,
    val pendingNavigation: PaymentSettingsNavigationRequest?,
    val pendingSnackbar: PaymentSettingsSnackbarRequest?,
)
