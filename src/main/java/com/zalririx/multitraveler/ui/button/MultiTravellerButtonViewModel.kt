/*
 * Builds the multi-traveller button's state by combining the SDK tracking state with the observed
 * companion selections. Each time either flow emits, availability is recomputed from the SDK state
 * and the count from the latest selection result. The pair becomes a new UI state held in a
 * StateFlow.
 */
package com.zalririx.multitraveler.ui.button

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.multitraveler.domain.model.CompanionSelections
import com.zalririx.multitraveler.ui.button.model.MultiTravellerButtonUiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.repository.TrackerRepository as SdkTrackingRepository
import usecase.IsCompanionSelectionAvailable
import usecase.ObserveCompanionSelections

class MultiTravellerButtonViewModel(
    observeCompanionSelections: ObserveCompanionSelections,
    private val isCompanionSelectionAvailable: IsCompanionSelectionAvailable,
    sdkTrackingRepository: SdkTrackingRepository,
) : ViewModel() {

    private val emptyCompanionSelections = CompanionSelections(emptyList(), emptyList())

    /**
     * Shown until both upstream flows have emitted at least once, since combine waits for a value
     * from each. Until then the button is hidden with zero companions.
     */
    private val initialUiState = MultiTravellerButtonUiState(
        isAvailable = false,
        activeCompanionsCount = 0,
    )

    /**
     * WhileSubscribed() stops collecting upstream as soon as the last subscriber leaves and
     * restarts on the next one, keeping the last value meanwhile.
     */
    val uiState: StateFlow<MultiTravellerButtonUiState> = combine(
        sdkTrackingRepository.sdkState,
        observeCompanionSelections()
    ) { sdkState, companions ->

        val isAvailable = isCompanionSelectionAvailable(sdkState)
        val activeCompanionsCount = companions.countCompanions()

        MultiTravellerButtonUiState(
            isAvailable = isAvailable,
            activeCompanionsCount = activeCompanionsCount,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = initialUiState,
    )

    // A failed selection result counts as no companions.
    private fun Result<CompanionSelections>.countCompanions() =
        getOrDefault(emptyCompanionSelections).companions.size
}
