/*
 * Drives the companion-selection screen. On creation it collects the observed selections, maps
 * each result with tariffs and the supported companion types into a Data or Error state, and emits
 * it to uiState, which replays the latest state to new collectors. menuStyle separately derives a
 * single- or multiple-companion menu from the supported types. Toggles run through a use case only
 * while the last SDK state passed to onSdkStateChanged allows changes, and a failed toggle is
 * pushed into the same uiState stream as an Error.
 */
package com.zalririx.multitraveler.ui.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.SdkState
import app.repository.TrackerRepository as SdkTrackingRepository
import timber.log.Timber
import com.zalririx.multitraveler.domain.model.CompanionSelections
import usecase.CanChangeCompanionSelection
import usecase.GetSupportedCompanionTypes
import tariff.GetTariffs
import usecase.ObserveCompanionSelections
import usecase.ToggleCompanionSelection
import com.zalririx.multitraveler.ui.list.model.MenuStyle
import com.zalririx.multitraveler.ui.selection.model.CompanionSelectionItemUiModel
import com.zalririx.multitraveler.ui.selection.model.CompanionSelectionUiState
import mapper.SelectionMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class CompanionSelectionViewModel(
    private val mapper: SelectionMapper,
    private val observeCompanionSelections: ObserveCompanionSelections,
    private val toggleCompanionSelection: ToggleCompanionSelection,
    private val canChangeCompanionSelection: CanChangeCompanionSelection,
    sdkTrackingRepository: SdkTrackingRepository,
    private val getSupportedCompanionTypes: GetSupportedCompanionTypes,
    private val getTariffs: GetTariffs
) : ViewModel() {
    private val companionSelections = CompanionSelections(emptyList(), emptyList())
    /**
     * Starts true, so toggles are allowed before any SDK state is reported; onSdkStateChanged
     * overwrites it.
     */
    private var canChange = true
    val sdkStateFlow: Flow<SdkState> = sdkTrackingRepository.observeSdkState()

    /**
     * replay = 1 hands the most recent state to any collector that subscribes later.
     */
    private val _uiState: MutableSharedFlow<CompanionSelectionUiState> = MutableSharedFlow(replay = 1)
    val uiState: Flow<CompanionSelectionUiState> = _uiState

    /**
     * Holds MenuStyle.None until the first supported-types emission, and the upstream runs only
     * while there is a subscriber.
     */
    val menuStyle: StateFlow<MenuStyle> =
        getSupportedCompanionTypes()
            .map { supportedCompanionTypes ->
                when (supportedCompanionTypes.size) {
                    // An empty list throws IllegalStateException, which fails this flow.
                    0 -> error("A community should have at least one available companion type")
                    // For example, one supported type gives SingleCompanion with that type, and
                    // two or more give MultipleCompanions.
                    1 -> MenuStyle.SingleCompanion(supportedCompanionTypes.first())
                    else -> MenuStyle.MultipleCompanions(supportedCompanionTypes)
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MenuStyle.None)

    init {
        // The collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            selectionData(observeCompanionSelections()).collect { _uiState.emit(it) }
        }
    }

    /**
     * A successful toggle emits nothing here; only a failure becomes an Error state.
     */
    private fun handleResult(result: Result<*>) {
        result.exceptionOrNull()?.let { _uiState.tryEmit(CompanionSelectionUiState.Error(it)) }
    }

    /**
     * The trailing catch turns an exception from the mapper or the supported-types lookup into one
     * Error state, and then the flow completes.
     */
    private fun selectionData(flowResult: Flow<Result<CompanionSelections>>) =
        flowResult
            .map { result ->
                result.exceptionOrNull()?.let { return@map CompanionSelectionUiState.Error(it) }
                val selections = result.getOrDefault(companionSelections)
                val companions = mapper(
                    selections,
                    getTariffs().getOrElse { Timber.w(it, "Cannot retrieve tariffs"); emptyList() }
                )
                CompanionSelectionUiState.Data(
                    items = companions,
                    supportedCompanionTypes = getSupportedCompanionTypes().first()
                )
            }
            .catch { emit(CompanionSelectionUiState.Error(it)) }

    fun toggleCompanion(companion: CompanionSelectionItemUiModel) {
        // Toggles are dropped silently while the SDK state forbids changes.
        if (!canChange) {
            return
        }

        when (companion) {
            is CompanionSelectionItemUiModel.Companion ->
                viewModelScope.launch {
                    handleResult(toggleCompanionSelection(companion = companion))
                }
            // The Helper item cannot be toggled.
            CompanionSelectionItemUiModel.Helper -> Unit
        }
    }

    fun onSdkStateChanged(sdkState: SdkState) {
        canChange = canChangeCompanionSelection(sdkState)
    }
}
