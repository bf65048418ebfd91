/*
 * Turns use-case flows into two StateFlows for the companions list screen. Both are shared only
 * while something collects them, and they start from Loading and None. Each new companions result
 * fetches the tariffs again before mapping. A separate coroutine collects the pass-update flow for
 * as long as the view model lives and discards its values.
 */
package companionlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.companion.CompanionPassesNotifier
import app.companion.GetNonEmptyCompanionTypes
import app.companion.SortedCompanionsUseCase
import app.companions.mapping.CompanionItemMapper
import app.companions.usecase.TariffLoader
import app.pass.mapper.TariffUiMapper
import com.zalririx.companions.ui.list.model.CompanionsListUiState
import com.zalririx.companions.ui.list.model.MenuStyle
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The companions list screen's state: the sorted companions with their passes, and the add menu's
 * style from the supported companion types. Built by the component with these inputs.
 */
internal class CompanionsListViewModel(
    observeSortedCompanions: SortedCompanionsUseCase,
    getSupportedCompanionTypes: GetNonEmptyCompanionTypes,
    private val getTariffs: TariffLoader,
    private val mapper: CompanionItemMapper,
    private val observeCompanionPassUpdate: CompanionPassesNotifier,
    private val tariffMapper: TariffUiMapper,
) : ViewModel() {

    val uiState: StateFlow<CompanionsListUiState> =
        observeSortedCompanions.observeSortedCompanions().map { companionsResult ->
            if (companionsResult.isFailure) {
                // A failed companions result is logged and becomes the Error state, and no tariffs
                // are fetched for it.
                Timber.d(companionsResult.exceptionOrNull(), "CompanionsListViewModel error")
                CompanionsListUiState.Error()
            } else {
                // A failed tariff fetch falls back to an empty list, so the companions are still
                // mapped, without tariffs.
                val tariffs = getTariffs.fetchTariffs().getOrElse { listOf() }.map(tariffMapper::toUiModel)
                val companions = mapper.toCompanionItems(companionsResult.getOrThrow(), tariffs)
                // An empty mapped list gives Empty rather than Data with no items.
                if (companions.isEmpty()) CompanionsListUiState.Empty
                else CompanionsListUiState.Data(companions = companions)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), CompanionsListUiState.Loading)

    /**
     * The menu follows the number of types: one type gives SingleCompanion of that type, and three
     * types give MultipleCompanions of those types, with duplicates merged by toSet.
     */
    val menuStyle: StateFlow<MenuStyle> = getSupportedCompanionTypes.getNonEmptyCompanionTypesFlow()
        .map { types ->
            when (types.size) {
                0 -> error("A community should have at least one available companion type")
                1 -> MenuStyle.SingleCompanion(types.first())
                else -> MenuStyle.MultipleCompanions(types.toSet())
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MenuStyle.None)

    init {
        viewModelScope.launch {
            // collect() with no action keeps the upstream flow running without using its values;
            // because it is launched in viewModelScope, it runs until the view model is cleared.
            observeCompanionPassUpdate.observeCompanions().collect()
        }
    }
}
