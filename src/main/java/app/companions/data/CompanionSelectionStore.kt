/*
 * Holds the in-memory list of selected companions, rebuilt from tracker state and editable by
 * callers. The init block collects the repository's state stream on the application scope: a
 * tracking state replaces the whole list with its non-user travellers, a closed state empties it,
 * and any other state leaves it unchanged. Callers read the list through the exposed StateFlow,
 * and edits made between emissions are overwritten by the next tracking state.
 */
package app.companions.data

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.SdkState.SdkStateClosed
import com.zalririx.common.domain.model.SdkState.SdkStateTracking
import com.zalririx.common.domain.model.Traveler
import com.zalririx.companions.domain.model.CompanionSelectionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.companions.domain.CompanionSelectionContract
import app.repository.TrackerRepository

class CompanionSelectionStore(
    private val sdkTrackingRepository: TrackerRepository,
    applicationScope: CoroutineScope
) : CompanionSelectionContract {

    /**
     * Mutable backing list; only this class writes to it, and outside code sees it through the
     * read-only view below.
     */
    private val selectionState = MutableStateFlow<List<CompanionSelectionItem>>(emptyList())
    private val selectionFlow: StateFlow<List<CompanionSelectionItem>> = selectionState

    init {
        applicationScope.launch {
            sdkTrackingRepository.observeTicket().collect { sdkState ->
                handleSdkState(sdkState)
            }
        }
    }

    // The travelling user is not listed as a companion.
    private fun buildCompanionItems(tracking: SdkStateTracking): List<CompanionSelectionItem> {
        // A null trackerDetails gives an empty list. The when below must still handle User,
        // because filterNot does not narrow the type.
        return tracking.trackerDetails?.travelAuthorisationsAndTravellers
            .orEmpty()
            .flatMap { it.travelers }
            .filterNot { it is Traveler.User }
            .map { traveler ->
                CompanionSelectionItem(
                    id = CompanionId(traveler.id.value),
                    type = when (traveler) {
                        is Traveler.User -> CompanionType.HUMAN
                        is Traveler.Human -> CompanionType.HUMAN
                        is Traveler.Dog -> CompanionType.DOG
                        is Traveler.Bike -> CompanionType.BIKE
                    }
                )
            }
    }

    private fun handleSdkState(sdkState: SdkState) {
        // Any state other than tracking or closed leaves the current selection untouched.
        when (sdkState) {
            is SdkStateTracking -> updateSelection(sdkState)
            is SdkStateClosed -> clearSelection()
            else -> Unit
        }
    }

    private fun updateSelection(tracking: SdkStateTracking) {
        selectionState.value = buildCompanionItems(tracking)
    }

    override fun removeCompanion(companionId: CompanionId) {
        // update retries its lambda until the compare-and-set succeeds, so concurrent add and
        // remove calls are not lost.
        selectionState.update { current ->
            current.filterNot { it.id == companionId }
        }
    }

    override fun addCompanion(companionId: CompanionId, type: CompanionType) {
        // Removing the id first keeps at most one entry per id, and the item moves to the end:
        // [A:DOG, B:BIKE] plus A as HUMAN gives [B:BIKE, A:HUMAN].
        selectionState.update { current ->
            current.filterNot { it.id == companionId } +
                CompanionSelectionItem(id = companionId, type = type)
        }
    }

    override fun getItems(): StateFlow<List<CompanionSelectionItem>> = selectionFlow

    override fun clearSelection() {
        selectionState.value = emptyList()
    }

    override fun findCompanionName(companionId: CompanionId): CompanionId? {
        // Returns the matching id itself, or null when no item has it.
        return selectionState.value.find { it.id == companionId }?.id
    }
}
