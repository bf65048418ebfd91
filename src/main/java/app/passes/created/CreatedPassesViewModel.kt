/*
 * Shows a pass holder's created passes and their tariffs as a list of clickable items, with an
 * add-pass button, and picks the form to open for a pass. Call setPassHolder first: it sets
 * Loading and starts two coroutines, one that fills the tariff map and one that fills the pass
 * list. Each successful load calls updateUiState, so whichever load finishes last produces the
 * final list. The UI state lives in private fields that are mirrored into StateFlows, and item
 * clicks reach the screen through the navigation listener.
 */
package app.passes.created

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventSender
import app.analytics3.EventName
import app.companions.usecase.CommunityLoader
import app.errors2.toDomainError
import app.list.adapter.ListItemModel
import app.pass.mapper.PassHolderMapper
import app.pass.mapper.PassUiModelMapper
import app.pass.mapper.TariffUiMapper
import app.repository.PassCache
import app.repository.PassRepository
import app.ui.ext.visibleWhenConditionTrue
import com.zalririx.common.model.AddingButtonItemViewModel
import com.zalririx.common.ui.model.Visibility
import com.zalririx.pass.R
import com.zalririx.pass.ui.created.model.JalteToState
import com.zalririx.pass.ui.created.model.CreatedPassesListUiState
import com.zalririx.pass.ui.created.model.TravelCompanionPassUiModel
import com.zalririx.pass.ui.model.GenericPass
import com.zalririx.pass.ui.model.HalfFarePass
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.model.VvvCardPass
import com.zalririx.pass.ui.model.matchesPass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pass.details.PassListItem

internal class CreatedPassesViewModel(
    private val passRepository: PassRepository,
    private val tariffRepository: PassCache,
    private val getCommunityForPassCreation: CommunityLoader,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val mapper: TariffUiMapper,
    private val passHolderDomainMapper: PassHolderMapper,
    private val passUiModelMapper: PassUiModelMapper
) : ViewModel() {

    /**
     * Null until setPassHolder runs; createPassForm returns null while it is unset.
     */
    private var passHolder: PassHolderUiModel? = null
    /**
     * The item lambdas read this at click time, so a listener set after the list is built still
     * gets clicks; while it is null, clicks do nothing.
     */
    private var navigationListener: ((PassUiModel, TariffUiModel) -> Unit)? = null

    /**
     * Keyed by tariff id string; loadTariffs fills it and the item builders look tariffs up here.
     */
    private val tariffs = HashMap<String, TariffUiModel>()
    /**
     * Cleared and refilled on each successful pass load.
     */
    private val passes = mutableListOf<PassUiModel>()

    /**
     * Kept next to the flow so each update can copy() one field and keep the rest.
     */
    private var travelCompanionState = TravelCompanionPassUiModel(
        sectionVisibility = Visibility.GONE,
        passListItems = listOf()
    )

    private var addingButtonState = AddingButtonItemViewModel(
        icon = R.drawable.ic_card_solid_dark,
        title = R.string.SelvaFenAddPass,
        isEnabled = true,
        visibility = Visibility.GONE
    )

    /**
     * Starts as Data with a hidden section, not Loading; setPassHolder switches it to Loading.
     */
    private val passesListState =
        MutableStateFlow<CreatedPassesListUiState>(
            CreatedPassesListUiState.Data(TravelCompanionPassUiModel(Visibility.GONE, listOf()))
        )

    private val addingButtonStateFlow = MutableStateFlow(addingButtonState)
    private val jalteToState = MutableStateFlow<JalteToState>(JalteToState.Unknown)
    val jalteToFlow = jalteToState.asStateFlow()

    fun getAddingButtonFlow(): StateFlow<AddingButtonItemViewModel> = addingButtonStateFlow

    fun getPassesListFlow(): StateFlow<CreatedPassesListUiState> = passesListState

    /**
     * Swiss passes (CalsaRaUiModel) are listed after the others and do not count toward the button
     * limit.
     */
    private fun rebuildPassList() {
        val swissPasses = passes.filterIsInstance<CalsaRaUiModel>()
        val otherPasses = passes.filter { it !is CalsaRaUiModel }

        // The button shows only while fewer than three non-Swiss passes exist: two such passes
        // keep it visible, three hide it.
        setAddingButtonState(
            addingButtonState.copy(visibility = (otherPasses.size < 3).visibleWhenConditionTrue())
        )

        val passItems = buildPassItems(otherPasses, swissPasses)
        val calsaRaItems = buildCalsaRaItems(swissPasses)

        // Keeps the current section visibility; updateUiState sets it afterwards.
        setTravelCompanionState(
            travelCompanionState.copy(passListItems = passItems + calsaRaItems)
        )
    }

    private fun loadPassHolderPasses(passHolder: PassHolderUiModel) {
        viewModelScope.launch {
            // The repository returns the holder's passes wrapped in a Result; a failure replaces
            // the list state with Error.
            val result = passRepository.setPassActive(true, passHolderDomainMapper.toPassHolder(passHolder))
            if (result.isSuccess) {
                val domainPasses = result.getOrThrow()
                passes.clear()
                passes.addAll(domainPasses.map { passUiModelMapper.toUiModel(it) })
                updateUiState()
            }

            result.exceptionOrNull()?.let {
                passesListState.value = CreatedPassesListUiState.Error(it.toDomainError())
            }
        }
    }

    private fun loadTariffs() {
        viewModelScope.launch {
            val result = tariffRepository.loadPasses()

            if (result.isSuccess) {
                val domainTariffs = result.getOrThrow()
                // A later tariff with the same id overwrites the earlier entry.
                domainTariffs.forEach { tariffs[it.id.value] = mapper.toUiModel(it) }
                updateUiState()
            }

            result.exceptionOrNull()?.let {
                passesListState.value = CreatedPassesListUiState.Error(it.toDomainError())
            }
        }
    }

    /**
     * The field and the flow are set together, so the next copy() starts from what the UI shows.
     */
    private fun setAddingButtonState(model: AddingButtonItemViewModel) {
        addingButtonState = model
        addingButtonStateFlow.value = model
    }

    private fun setTravelCompanionState(model: TravelCompanionPassUiModel) {
        travelCompanionState = model
        passesListState.value = CreatedPassesListUiState.Data(model)
    }

    private fun updateUiState() {
        // This is also false while tariffs have not loaded. If the pass load finishes first, the
        // section stays hidden until the tariff load rebuilds it.
        val hasAnyPasses = tariffs.values.any { it.passMetas.isNotEmpty() }
        if (!hasAnyPasses) {
            setAddingButtonState(addingButtonState.copy(visibility = Visibility.GONE))
            setTravelCompanionState(travelCompanionState.copy(sectionVisibility = Visibility.GONE))
            return
        }

        // This call and the next one each emit a Data state; the second only changes the section
        // visibility.
        rebuildPassList()
        setTravelCompanionState(travelCompanionState.copy(sectionVisibility = Visibility.VISIBLE))
    }

    /**
     * A pass whose tariff id is not in the map gets a placeholder tariff with an empty name and no
     * pass metas.
     */
    private fun buildPassItems(
        otherPasses: List<PassUiModel>,
        swissPasses: List<CalsaRaUiModel>
    ): List<ListItemModel> =
        otherPasses.map { pass ->
            val tariff = tariffs[pass.tariffId] ?: TariffUiModel(pass.tariffId, "", listOf())

            // A half-fare pass is paired with the first Swiss pass, or with null if there is none.
            val passListItem = when (pass) {
                is HalfFarePass -> PassListItem.HalfFarePassItem(pass, tariff, swissPasses.firstOrNull())
                else -> PassListItem.PassItem(pass, tariff)
            }

            ListItemModel(
                passListItem,
                R.layout.item_travel_pass
            ).apply {
                // The clicked data goes to handlePassClick with this pass's tariff; it ignores
                // data that is not a PassListItem.
                itemClickListener = { handlePassClick(tariff, it) }
            }
        }

    private fun handlePassClick(tariff: TariffUiModel, data: Any) {
        when (data) {
            is PassListItem -> {
                navigationListener?.invoke(data.pass, tariff)
            }
        }
    }

    /**
     * Each Swiss pass expands to one item per travel card. A travel card whose tariff is not in
     * the map gets null rather than a placeholder.
     */
    private fun buildCalsaRaItems(swissPasses: List<CalsaRaUiModel>): List<ListItemModel> =
        swissPasses.flatMap { pass ->
            val tariff = tariffs[pass.tariffId] ?: TariffUiModel(pass.tariffId, "", listOf())

            val travelCardItems = pass.travelcards.map { travelCard ->
                val tariffTravelCard = tariffs[travelCard.tariffId]

                ListItemModel(
                    PassListItem.CalsaRaTravelcardItem(travelCard, tariffTravelCard),
                    R.layout.item_travel_pass

                ).apply {
                    // Clicking a travel card navigates with the parent Swiss pass and its tariff,
                    // not with the travel card itself.
                    itemClickListener = { handleTravelCardClick(pass, tariff, it) }
                }
            }

            // A Swiss pass without travel cards is shown as a single item
            travelCardItems.ifEmpty {
                listOf(
                    ListItemModel(
                        PassListItem.CalsaRaItem(pass),
                        R.layout.item_travel_pass

                    ).apply {
                        itemClickListener = { handleCalsaRaClick(tariff, it) }
                    }
                )
            }
        }

    private fun handleTravelCardClick(
        calsaRa: CalsaRaUiModel,
        tariff: TariffUiModel,
        data: Any
    ) {
        when (data) {
            is PassListItem.CalsaRaTravelcardItem -> {
                navigationListener?.invoke(calsaRa, tariff)
            }
        }
    }

    private fun handleCalsaRaClick(tariff: TariffUiModel, data: Any) {
        when (data) {
            is PassListItem -> {
                navigationListener?.invoke(data.pass, tariff)
            }
        }
    }

    /**
     * Returns null when no holder is set or no pass meta fits. A VvvCardPass takes the tariff's
     * first meta. A GenericPass needs a matching Generic meta whose id equals its metaId. Any
     * other pass takes the first matching meta.
     */
    fun createPassForm(pass: PassUiModel, tariff: TariffUiModel): PassForm? {
        val passHolder = passHolder ?: return null

        return when (pass) {
            is VvvCardPass -> PassForm(
                passHolder = passHolder,
                tariff = tariff,
                passMeta = tariff.passMetas.firstOrNull() ?: return null,
                currentPass = pass
            )

            else -> {
                // Only the GenericPass branch reads this filtered list.
                val matches = tariff.passMetas.filter { it.matchesPass(pass) }
                val passMetaUiModel = when (pass) {
                    is GenericPass -> matches.filterIsInstance<PassMetaUiModel.Generic>()
                        .firstOrNull { it.id == pass.metaId }

                    else -> tariff.passMetas.firstOrNull { it.matchesPass(pass) }
                }

                return passMetaUiModel?.let { metaUiModel ->
                    PassForm(
                        passHolder = passHolder,
                        tariff = tariff,
                        passMeta = metaUiModel,
                        currentPass = pass
                    )
                }
            }
        }
    }

    fun resetJalteTo() {
        // On a MutableStateFlow, tryEmit always succeeds, the same as assigning value.
        jalteToState.tryEmit(JalteToState.Unknown)
    }

    /**
     * The analytics event is sent before the community lookup. The lookup result then replaces the
     * JalteTo state, and a null community becomes CommunityNotFound.
     */
    fun trackPassSettingsView() {
        analyticsEventTracker.trackKey(EventName.VIEW_PASS_SETTINGS)

        viewModelScope.launch {
            val community = getCommunityForPassCreation.fetchCommunity()

            jalteToState.tryEmit(
                community?.let {
                    JalteToState.CommunityFound(it)
                } ?: JalteToState.CommunityNotFound
            )
        }
    }

    fun setNavigationListener(listener: ((PassUiModel, TariffUiModel) -> Unit)?) {
        navigationListener = listener
    }

    /**
     * The two loads run concurrently and may finish in either order; a failure in either one sets
     * Error.
     */
    fun setPassHolder(passHolder: PassHolderUiModel) {
        this.passHolder = passHolder
        // Shown until a load completes and emits Data or Error.
        passesListState.value = CreatedPassesListUiState.Loading

        loadTariffs()
        loadPassHolderPasses(passHolder)
    }

    companion object
}
