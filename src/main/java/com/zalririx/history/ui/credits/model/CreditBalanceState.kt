/*
 * Holds the credit balance as loading, a loaded price item, or an error state.
 */
package com.zalririx.history.ui.credits.model

import com.zalririx.common.model.PriceItemUiModel

internal sealed interface CreditBalanceState {
    data object Loading : CreditBalanceState
    data class Data(val balance: PriceItemUiModel) : CreditBalanceState
    data object Error : CreditBalanceState
}
