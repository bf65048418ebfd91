/*
 * The screen is in exactly one state: loading, loaded with a MarketingConsentsUiModel, or failed.
 */
package com.zalririx.marketing.ui.model

sealed class MarketingConsentsUiState {
    data object Loading : MarketingConsentsUiState()
    data class Data(val data: MarketingConsentsUiModel) : MarketingConsentsUiState()
    data object Error : MarketingConsentsUiState()
}
