/*
 * Screen state: loading flag, check outcome, a payment method creation awaiting handling, and a
 * success flag.
 */
package com.zalririx.halbtaxplus.ui.model

internal data class HalbtaxPlusUiState(
    val isLoading: Boolean,
    val availabilityCheckResult: HalbtaxPlusAvailabilityCheckResult?,
    val pendingPaymentMethodCreation: HalbtaxPlusPaymentMethodCreationParameters?,
    val halbtaxAddedSuccessfully: Boolean
)
