/*
 * States of the payments bottom sheet. It starts at Loading and moves to Ready with the providers
 * on offer. It may then launch a provider flow and ends as Completed, Canceled or
 * DismissedWithError.
 */
package com.zalririx.payment.ui.create.model

import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.domain.model.EvdedorPlusSession

internal sealed interface PaymentsBottomSheetUiState {
    data object Loading : PaymentsBottomSheetUiState
    /**
     * A Set, so each provider type shows up at most once.
     */
    data class Ready(val availablePaymentProviders: Set<PaymentProviderType>) : PaymentsBottomSheetUiState
    data class MobilePayLaunched(val mobilePayUrl: String) : PaymentsBottomSheetUiState
    data class EvdedorPlusLaunched(val evdedorPlusSession: EvdedorPlusSession) : PaymentsBottomSheetUiState
    data object Completed : PaymentsBottomSheetUiState
    data object Canceled : PaymentsBottomSheetUiState
    data class DismissedWithError(val error: Throwable) : PaymentsBottomSheetUiState
}
