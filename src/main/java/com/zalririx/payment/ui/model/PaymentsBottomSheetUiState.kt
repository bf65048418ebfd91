/*
 * Sealed UI states for a payments bottom sheet: ready with the providers on offer, a launched
 * EvdedorPlus session or mobile-pay URL, loading, and the three ways it ends (completed, canceled,
 * or dismissed with an error).
 */
package com.zalririx.payment.ui.model

import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.domain.model.EvdedorPlusSession

sealed interface PaymentsBottomSheetUiState {

    /**
     * A Set, so each provider type appears at most once.
     */
    data class Ready(val availablePaymentProviders: Set<PaymentProviderType>) : PaymentsBottomSheetUiState

    data class EvdedorPlusLaunched(val evdedorPlusSession: EvdedorPlusSession) : PaymentsBottomSheetUiState

    data class MobilePayLaunched(val mobilePayUrl: String) : PaymentsBottomSheetUiState

    data object Loading : PaymentsBottomSheetUiState

    data object Completed : PaymentsBottomSheetUiState

    data object Canceled : PaymentsBottomSheetUiState

    data class DismissedWithError(val error: Throwable) : PaymentsBottomSheetUiState

}
