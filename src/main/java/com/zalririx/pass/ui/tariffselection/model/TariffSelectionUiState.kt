/*
 * Immutable snapshot of the tariff selection screen; by default it is loading, with empty lists
 * and no error, dialog or pending navigation.
 */
package com.zalririx.pass.ui.tariffselection.model

import com.zalririx.pass.ui.model.TariffUiModel

internal data class TariffSelectionUiState(
    val isLoading: Boolean = true,
    val travelcards: List<TravelcardItemUiModel> = emptyList(),
    val tariffs: List<TariffUiModel> = emptyList(),
    val halfFareToConfirm: TravelcardItemUiModel? = null,
    val isHalfFareSaving: Boolean = false,
    val errorMessage: Int? = null,
    val navigation: TariffSelectionNavigation? = null,
)
