/*
 * Turns the sorted-companions stream into the list screen's state and the supported companion
 * types into a menu style, both shared in viewModelScope only while collected and starting at
 * Loading and None. Separately, init keeps the pass-update stream running for the ViewModel's
 * lifetime.
 */
package com.zalririx.multitraveler.ui.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.multitraveler.ui.list.model.CompanionsListUiState
import com.zalririx.multitraveler.ui.list.model.MenuStyle
import companionmapping.CompanionsMapper
import companions.GetSupportedCompanionTypes
import companions.ObserveCompanionPassUpdate
import companions.ObserveSortedCompanions
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import tariffmapping.TariffMapper
import tariffs.GetTariffs

class CompanionsListViewModel(
    observeSortedCompanions: ObserveSortedCompanions,
    getSupportedCompanionTypes: GetSupportedCompanionTypes,
    private val getTariffs: GetTariffs,
    private val mapper: CompanionsMapper,
    private val observeCompanionPassUpdate: ObserveCompanionPassUpdate,
    private val tariffMapper: TariffMapper
) : ViewModel() {

    val companionsState: StateFlow<CompanionsListUiState> =
        observeSortedCompanions().map { companionsResult ->
            if (companionsResult.isFailure) {
                // A failed result is logged at debug level and becomes an Error with the default
                // report.
                Timber.d(companionsResult.exceptionOrNull(), "CompanionsListViewModel error")
                CompanionsListUiState.Error()
            } else {
                val companions = companionsResult.getOrThrow()
                // Tariffs are fetched again on each companions emission; a failed fetch becomes an
                // empty list, so companions still show.
                val tariffs = getTariffs().getOrElse { listOf() }.map(tariffMapper::map)
                val mappedCompanions = mapper.map(companions, tariffs)
                // Empty is judged on the mapped list, so if the mapper drops every companion the
                // screen shows Empty.
                if (mappedCompanions.isEmpty())
                    CompanionsListUiState.Empty
                else
                    CompanionsListUiState.Data(companions = mappedCompanions)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = CompanionsListUiState.Loading
        )

    val menuStyleState: StateFlow<MenuStyle> = getSupportedCompanionTypes()
        .map { types ->
            when (types.size) {
                // Zero types throws IllegalStateException in the sharing coroutine instead of
                // emitting a style; one type gives SingleCompanion with that type, three give
                // MultipleCompanions with the whole set.
                0 -> error("A community should have at least one available companion type")
                1 -> MenuStyle.SingleCompanion(types.first())
                else -> MenuStyle.MultipleCompanions(types)
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = MenuStyle.None
        )

    init {
        viewModelScope.launch {
            // An empty collect() runs the flow only for its side effects, whether or not the UI is
            // subscribed.
            observeCompanionPassUpdate().collect()
        }
    }
}
