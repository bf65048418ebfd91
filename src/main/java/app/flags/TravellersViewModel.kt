/*
 * Loads a journey's travellers, sorts them, maps each to a list item and publishes the result as
 * UI state. The state starts as Disabled and falls back to Disabled on any failure.
 */
package app.flags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.journey3.TravelerDetailsListItemMapper
import com.zalririx.androidkit.journey.details.model.JourneyTravellersUiState
import com.zalririx.common.domain.model.JourneyData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import travelers.CompanionSorter
import travelers.JourneyTravelersCollector

class TravellersViewModel(
    private val getTravellers: JourneyTravelersCollector,
    private val travellerItemMapper: TravelerDetailsListItemMapper,
    private val sortTravellers: CompanionSorter
) : ViewModel() {
     /**
      * Only this class writes it; observers read it through state.
      */
     private val mutableState = MutableStateFlow<JourneyTravellersUiState>(JourneyTravellersUiState.Disabled)
     val state: StateFlow<JourneyTravellersUiState>
        get() = mutableState

    fun loadTravellers(journeyData: JourneyData) {
        // Each call launches its own coroutine without cancelling earlier ones, so the last load
        // to finish sets the state.
        viewModelScope.launch {
            getTravellers.collectTravelers(journeyData)
                .onSuccess { travellers ->
                    val sortedTravelers = sortTravellers.sortCompanions(travellers)
                    val journeyItemTravellers = sortedTravelers.map(travellerItemMapper::toListItem)
                    mutableState.value = JourneyTravellersUiState.Data(journeyItemTravellers)
                }
                .onFailure { mutableState.value = JourneyTravellersUiState.Disabled }
        }
    }
}
