/*
 * Drives a companion selection screen by turning a stream of selection results into UI states,
 * deriving a menu style from the available companion types and passing taps to a use case that
 * adds a companion. The init block starts collecting selections at construction and keeps the
 * latest state for later subscribers. Taps are dropped while the last SDK state given to
 * onSdkStateChanged forbids changes, so the screen must pass states from getSdkState into that
 * method. Add failures and mapping errors go into the same state stream as Error states.
 */
package app.companion4

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.SdkState
import com.zalririx.companions.domain.model.CompanionSelections
import com.zalririx.companions.ui.list.model.MenuStyle
import com.zalririx.companions.ui.selection.model.CompanionSelectionItemUiModel
import com.zalririx.companions.ui.selection.model.CompanionSelectionUiState
import app.companion.AddCompanionUseCase
import app.companion.GetNonEmptyCompanionTypes
import app.companion.NotTrackingChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import companions.mapping.CompanionSelectionMapper
import app.repository.TrackerRepository
import app.companion.domain.ObserveSelectedCompanions as ObserveCompanionSelections
import app.companions.usecase.TariffLoader

class CompanionSelectionViewModel internal constructor(
    private val mapper: CompanionSelectionMapper,
    private val observeCompanionSelections: ObserveCompanionSelections,
    private val toggleCompanionSelection: AddCompanionUseCase,
    private val canChangeCompanionSelection: NotTrackingChecker,
    sdkTrackingRepository: TrackerRepository,
    private val getSupportedCompanionTypes: GetNonEmptyCompanionTypes,
    private val getTariffs: TariffLoader,
) : ViewModel() {

    /**
     * Starts true, so taps are handled before any SDK state arrives; only onSdkStateChanged
     * changes it.
     */
    private var sdkAvailable: Boolean = true
    private val selections = CompanionSelections(emptyList(), emptyList())

    private val sdkStateFlow: Flow<SdkState> = sdkTrackingRepository.observeTicket()
    /**
     * replay = 1 keeps the latest state, so a screen that subscribes later still receives it at
     * once.
     */
    private val mutableUiState = MutableSharedFlow<CompanionSelectionUiState>(replay = 1)
    val uiState: Flow<CompanionSelectionUiState> = mutableUiState

    /**
     * One type gives SingleCompanion with that type; two or more give MultipleCompanions with them
     * as a set. The value is MenuStyle.None until a subscriber starts the upstream.
     */
    val menuStyleState: StateFlow<MenuStyle> = getSupportedCompanionTypes
        .getNonEmptyCompanionTypesFlow()
        .map { types ->
            when (types.size) {
                // An empty type list throws here, which ends this flow with an exception instead
                // of a menu style.
                0 -> error("A community should have at least one available companion type")
                1 -> MenuStyle.SingleCompanion(types.first())
                else -> MenuStyle.MultipleCompanions(types.toSet())
            }
        }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = MenuStyle.None
        )

    init {
        // This collection is tied to viewModelScope, so it runs from construction whether or not
        // the UI is subscribed.
        viewModelScope.launch {
            observeCompanionSelections()
                .withErrorHandling()
                .collect { mutableUiState.emit(it) }
        }
    }

    /**
     * Returns the repository flow unchanged; callers forward its values to onSdkStateChanged.
     */
    fun getSdkState(): Flow<SdkState> = sdkStateFlow

    fun onCompanionSelected(companion: CompanionSelectionItemUiModel) {
        if (!sdkAvailable) return
        when (companion) {
            is CompanionSelectionItemUiModel.Companion -> {
                // Each tap launches its own coroutine, so rapid taps can run additions at the same
                // time.
                viewModelScope.launch {
                    toggleCompanionSelection.addCompanion(companion)
                        .onFailure { mutableUiState.tryEmit(CompanionSelectionUiState.Error(it)) }
                }
            }

            // Helper items take no action on tap.
            CompanionSelectionItemUiModel.Helper -> Unit
        }
    }

    fun onSdkStateChanged(sdkState: SdkState) {
        sdkAvailable = canChangeCompanionSelection.isNotTracking(sdkState)
    }

    // Turns each selections result into a UI state; failures become error states
    private fun Flow<Result<CompanionSelections>>.withErrorHandling(): Flow<CompanionSelectionUiState> {
        // A failed result becomes Error at once; a successful one is mapped to Data. Each emission
        // loads tariffs again and reads the first value of the types flow.
        return map { selectionsResult ->
            (selectionsResult.exceptionOrNull()
                ?.let(CompanionSelectionUiState::Error)
                ?: selectionsResult
                    .getOrDefault(selections)
                    .let { companionSelections ->
                        val items = mapper.toItemList(companionSelections, fetchTariffs())
                        val anySuggestion = getSupportedCompanionTypes
                            .getNonEmptyCompanionTypesFlow()
                            .first()
                        CompanionSelectionUiState.Data(
                            items = items,
                            supportedCompanionTypes = anySuggestion.toSet(),
                            empty = companionSelections.selected.isEmpty() && companionSelections.notSelected.isEmpty()
                        )
                    })
        }.catch { exception -> emit(CompanionSelectionUiState.Error(exception)) }
    }

    // Falls back to an empty list when the tariffs cannot be loaded
    private suspend fun fetchTariffs() =
        getTariffs.fetchTariffs()
            .onFailure { Timber.e(it, "Cannot retrieve tariffs") }
            .getOrElse { emptyList() }
}
