/*
 * Builds the companions button state from two streams. The tracked ticket decides whether
 * selecting companions is available. The companion selection result gives the selected count and
 * the accessibility label. The merged flow is shared in viewModelScope while it has collectors.
 */
package app.companions.ui

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TrackerRepository
import com.zalririx.companions.R
import com.zalririx.companions.domain.model.CompanionSelections
import com.zalririx.companions.ui.button.model.CompanionsButtonUiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.companion.domain.CompanionAvailabilityCheck
import app.companion.domain.ObserveSelectedCompanions as ObserveCompanionSelections

class CompanionsButtonViewModel(
    observeCompanionSelections: ObserveCompanionSelections,
    isCompanionSelectionAvailable: CompanionAvailabilityCheck,
    sdkTrackingRepository: TrackerRepository,
    resources: Resources,
) : ViewModel() {

    /**
     * combine waits until both the ticket and the selections have emitted once, then rebuilds the
     * state on each later emission from either; until then, collectors see the initial state,
     * which is unavailable with a count of zero.
     */
    val uiState: StateFlow<CompanionsButtonUiState> =
        sdkTrackingRepository.observeTicket()
            .combine(
                observeCompanionSelections()
            ) { ticket, companionSelections ->
                val isSelectionEnabled = isCompanionSelectionAvailable.check(ticket)
                val selectedCount = companionSelections.countSelected()
                val buttonLabelText = selectedCount.run {
                    // With zero selected, the label is only the base text; with 3 selected, it
                    // becomes the base text, a colon, and the plural string picked and formatted
                    // for 3.
                    if (this == 0) resources.getString(R.string.SelectCompanionsForTravellingButtonAccessibilityLabel)
                    else "${resources.getString(R.string.SelectCompanionsForTravellingButtonAccessibilityLabel)}: ${
                        resources.getQuantityString(
                            R.plurals.SelectedCompanionsForTravellingCountAccessibilityLabel,
                            this,
                            this
                        )
                    }"
                }
                CompanionsButtonUiState(
                    isAvailable = isSelectionEnabled,
                    activeCompanionsCount = selectedCount,
                    contentDescription = buttonLabelText
                )
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                CompanionsButtonUiState(isAvailable = false, activeCompanionsCount = 0)
            )

    private val emptySelections = CompanionSelections(
        selected = listOf(),
        notSelected = listOf()
    )

    /**
     * A failed selection result counts as zero selected, because it falls back to the empty
     * selections.
     */
    private fun Result<CompanionSelections>.countSelected() =
        getOrDefault(emptySelections).selected.size

}
