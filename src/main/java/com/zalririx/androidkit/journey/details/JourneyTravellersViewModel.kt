/*
 * Builds the travellers section of a journey's details as a StateFlow of UI state. loadTravellers
 * fetches the journey's travellers through the use case, sorts them, maps each one to a display
 * item and emits Data. Any failure emits Disabled, which is also the starting state.
 */
package com.zalririx.androidkit.journey.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.journey.details.model.JourneyTravellersUiState
import com.zalririx.androidkit.sdk.domain.journey.JourneyData
import com.zalririx.androidkit.sdk.domain.model.TravellerDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import travelleritems.TravellerItemMapper
import travellers.GetTravellersUseCase
import travellers.SortTravellers

class JourneyTravellersViewModel(
    private val getTravellers: GetTravellersUseCase,
    private val travellerItemMapper: TravellerItemMapper,
    private val sortTravellers: SortTravellers
) : ViewModel() {

    private var _uiState = MutableStateFlow<JourneyTravellersUiState>(JourneyTravellersUiState.Disabled)
    val uiState: StateFlow<JourneyTravellersUiState> = _uiState

    fun loadTravellers(journeyData: JourneyData) {
        viewModelScope.launch {
            getTravellers.execute(journeyData)
                .onSuccess {
                    // Sorting happens before mapping, so the displayed order is whatever
                    // SortTravellers returns.
                    val sortedTravellers: List<TravellerDetails> = sortTravellers.sort(it)

                    _uiState.value =
                        JourneyTravellersUiState.Data(sortedTravellers.map { model -> travellerItemMapper.map(model) })
                }
                .onFailure {
                    // A failure after an earlier success replaces the shown list with Disabled.
                    _uiState.value = JourneyTravellersUiState.Disabled
                }
        }
    }
}
