/*
 * Models the travel card as loading, no connection, or showing data; only Data carries a
 * TravelCardUiModel.
 */
package com.zalririx.app.shared.travel.ui.model

import com.zalririx.app.shared.travel.ui.travelcard.model.TravelCardUiModel

sealed interface TravelCardUiState {
    data object Loading : TravelCardUiState
    data object NoConnection : TravelCardUiState
    data class Data(val uiModel: TravelCardUiModel) : TravelCardUiState
}
