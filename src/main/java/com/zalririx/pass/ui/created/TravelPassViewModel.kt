/*
 * Loads a pass holder's passes and the available tariffs, turns them into clickable list items,
 * and publishes the list, the add-pass button and a community lookup result through state flows.
 * onPassHolderChanged shows Loading and then starts two independent coroutines; whichever succeeds
 * calls updateButtonVisibility, which either hides everything when no tariff has pass metas or
 * rebuilds the items from the shared passes list and tariffsById map. The private setters keep
 * each backing field and its flow in step. Item clicks are forwarded to passSelectedListener,
 * which is read when the click happens.
 */
package com.zalririx.pass.ui.created

import adapter.StationItem
import app.analytics3.AnalyticsEvent
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.model.AddingButtonItemViewModel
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
import errors.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mapper.PassHolderDomainMapper
import mapper.PassUiModelMapper
import mapper.TariffUiMapper
import repository.PassRepository
import repository.TariffRepository
import travelpass.TravelPassItem
import usecase.GetCommunityForPassCreation
import com.zalririx.common.ui.model.Visibility

internal class TravelPassViewModel(
    private val passRepository: PassRepository,
    private val tariffRepository: TariffRepository,
    private val getCommunityForPassCreation: GetCommunityForPassCreation,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val mapper: TariffUiMapper,
    private val passHolderDomainMapper: PassHolderDomainMapper,
    private val passUiModelMapper: PassUiModelMapper,
) : ViewModel() {

    //region State
    private val passes = mutableListOf<PassUiModel>()
    /**
     * Mapped tariffs keyed by tariff id, written by loadTariffs and read by both item builders, by
     * createPassForm's callers and by updateButtonVisibility.
     */
    private val tariffsById = hashMapOf<String, TariffUiModel>()
    /**
     * Set only by onPassHolderChanged; until then createPassForm returns null.
     */
    private var passHolder: PassHolderUiModel? = null

    /**
     * Pass is selected.
     */
    private var passSelectedListener: ((PassUiModel, TariffUiModel) -> Unit)? = null

    /**
     * Current companion pass model holding the pass items and their visibility.
     */
    private var companionPassUiModel = TravelCompanionPassUiModel(
        visibility = Visibility.GONE,
        items = listOf()
    )

    /**
     * Current state of the button for adding a pass.
     */
    private var addButtonItem = AddingButtonItemViewModel(
        R.drawable.ic_card_solid_dark,
        R.string.SelvaFenAddPass,
        true,
        Visibility.GONE,
        true
    )
    //endregion

    //region Mapped public state
    private val passesListState = MutableStateFlow<CreatedPassesListUiState>(
        CreatedPassesListUiState.Data(
            TravelCompanionPassUiModel(
                visibility = Visibility.GONE,
                items = listOf()
            )
        )
    )
    /**
     * Starts from the initial addButtonItem, which is hidden; setAddButtonItem updates both
     * together afterwards.
     */
    private val addButtonState = MutableStateFlow(addButtonItem)
    private val jalteToState =
        MutableStateFlow<JalteToState>(JalteToState.Unknown)
    /**
     * Read-only view of jalteToState, so observers cannot emit into it.
     */
    private val jalteToFlow = jalteToState.asStateFlow()

    //endregion

    fun getAddButtonState(): StateFlow<AddingButtonItemViewModel> = addButtonState

    fun getJalteToFlow(): StateFlow<JalteToState> = jalteToFlow

    /**
     * Click handlers call this at click time, so a listener set or replaced after the items were
     * built is still the one invoked.
     */
    fun getPassSelectedListener() = passSelectedListener

    fun getPassesListFlow(): StateFlow<CreatedPassesListUiState> = passesListState

    /**
     * Builds a form only when a pass holder is known and a matching meta exists; for example, a
     * VvvCardPass with a tariff whose metas are [m1, m2] gets m1 without any matching.
     */
    fun createPassForm(pass: PassUiModel, tariff: TariffUiModel): PassForm? {

        // Null means onPassHolderChanged has not run yet.
        val passHolder = this.passHolder ?: return null

        // A VvvCardPass takes the tariff's first meta; a tariff with no pass metas gives a null form.
        return when (pass) {
            is VvvCardPass ->
                PassForm(
                    passHolder = passHolder,
                    tariffUiModel = tariff,
                    passMeta = tariff.passMetas.firstOrNull() ?: return null,
                    pass = pass
                )
            else -> {
                // A generic pass is only bound to a generic meta with the same id.
                val meta: PassMetaUiModel? = when (pass) {
                    is GenericPass ->
                        tariff.passMetas
                            .filter { meta -> meta.matchesPass(pass) }
                            .filterIsInstance<PassMetaUiModel.Generic>()
                            .firstOrNull { meta -> meta.id == pass.metaId }
                    else -> tariff.passMetas.firstOrNull { meta -> meta.matchesPass(pass) }
                }

                // No matching meta yields a null form rather than a form without a meta.
                meta?.let {
                    PassForm(
                        passHolder = passHolder,
                        tariffUiModel = tariff,
                        passMeta = meta,
                        pass = pass
                    )
                }
            }
        }
    }

    fun resetJalteTo() {
        // A state flow drops a value equal to the current one, so going back to Unknown lets a
        // later lookup's result register as a new value.
        jalteToState.tryEmit(JalteToState.Unknown)
    }

    fun lookupCommunity() {
        // The screen event is tracked once per call and before the lookup starts, whatever the
        // lookup returns.
        analyticsEventTracker.track(AnalyticsEvent.Screen.VIEW_PASS_SETTINGS)
        viewModelScope.launch {
            // A null community is reported as CommunityNotFound; a non-null one is wrapped in
            // CommunityFound.
            val community = getCommunityForPassCreation.execute()
            jalteToState.tryEmit(
                if (community != null) {
                    JalteToState.CommunityFound(community)
                } else {
                    JalteToState.CommunityNotFound
                }
            )
        }
    }

    fun setPassSelectedListener(passSelectedListener: ((PassUiModel, TariffUiModel) -> Unit)?) {
        this.passSelectedListener = passSelectedListener
    }

    fun onPassHolderChanged(passHolder: PassHolderUiModel) {
        this.passHolder = passHolder
        // Loading stays until a load succeeds and refreshes the list, or a load fails and shows an
        // error.
        passesListState.setValue(CreatedPassesListUiState.Loading)
        // Both loads run concurrently in no fixed order; each success re-derives the UI from both
        // shared collections, so whichever finishes last sees both results.
        loadTariffs()
        loadPasses(passHolder)
    }

    /**
     * Updates the pass lists.
     */
    private fun updatePassLists() {
        // CalsaRa passes are split off; they don't count toward the add-button limit and are
        // listed after the others.
        val swissPasses = passes.filterIsInstance<CalsaRaUiModel>()
        val displayPasses = passes.filter { it !is CalsaRaUiModel }

        // The button shows while there are fewer than three non-CalsaRa passes: with 2 it is
        // visible, with 3 it is GONE.
        setAddButtonItem(
            addButtonItem.copy(visibility = Visibility.fromBoolean(displayPasses.size < 3))
        )

        val displayPassItems = buildPassItems(displayPasses, swissPasses)
        val swissPassesItems = buildCalsaRaItems(swissPasses)

        // Regular items come first, then CalsaRa items; the current visibility is kept, since only
        // updateButtonVisibility changes it.
        setCompanionPassUiModel(companionPassUiModel.copy(items = displayPassItems + swissPassesItems))
    }

    private fun loadPasses(passHolder: PassHolderUiModel) {
        viewModelScope.launch {
            // The pass holder is mapped to its domain form, and a refresh is forced on each holder
            // change.
            val passesResponse = passRepository.fetchPasses(forceRefresh = true, passHolderDomainMapper.map(passHolder))
            if (passesResponse.isSuccess) {
                // The stored list is replaced wholesale with the new mapped passes, not merged.
                passesResponse.getOrThrow().let { passes ->
                    this@TravelPassViewModel.passes.clear()
                    this@TravelPassViewModel.passes.addAll(passes.map { pass -> passUiModelMapper.map(pass) })
                    updateButtonVisibility()
                }
            }

            // On failure the error state replaces the list, while the previously stored passes
            // stay in memory.
            passesResponse.exceptionOrNull()?.let {
                passesListState.setValue(CreatedPassesListUiState.Error(ErrorMapper.map(it)))
            }
        }
    }

    // Only the tariffs will decide about showing the passes creation form!
    private fun loadTariffs() {
        viewModelScope.launch {
            val tariffsResponse = tariffRepository.fetchTariffs()
            if (tariffsResponse.isSuccess) {
                // Entries are added or overwritten by id; ids missing from this response keep any
                // earlier entry.
                tariffsResponse.getOrThrow().forEach { tariff ->
                    tariffsById[tariff.id] = mapper.map(tariff)
                }
                // Update the companion pass UI depending on the availability of tariffs and passes
                updateButtonVisibility()
            }

            // A tariff failure shows the same error state as a pass failure and can overwrite a
            // list already shown.
            tariffsResponse.exceptionOrNull()?.let {
                passesListState.setValue(CreatedPassesListUiState.Error(ErrorMapper.map(it)))
            }
        }
    }

    /**
     * A Swiss pass becomes one item per travel card, or a single CalsaRa item when it has none.
     * An unknown tariff id falls back to a tariff with no metas.
     */
    private fun buildCalsaRaItems(swissPasses: List<CalsaRaUiModel>): List<StationItem> = swissPasses
        .map { calsaRa ->
            val tariff =
                tariffsById[calsaRa.tariffId] ?: TariffUiModel(
                    id = calsaRa.tariffId,
                    communityId = "",
                    passMetas = emptyList()
                )

            // Each travel card becomes its own item; its tariff is null when that card's tariff id
            // was not loaded. A click reports the parent CalsaRa pass and its tariff, not the
            // card.
            val items: List<StationItem> = calsaRa.travelCards.map { travelCard ->
                val tariffTravelCard = tariffsById[travelCard.tariffId]

                StationItem(
                    oItem = TravelPassItem.CalsaRaTravelCard(travelCard, tariffTravelCard),
                    layout = R.layout.item_travel_pass
                ).apply {
                    setOnClickListener { oItem ->
                        if (oItem is TravelPassItem.CalsaRaTravelCard) {
                            getPassSelectedListener()?.invoke(calsaRa, tariff)
                        }
                    }
                }
            }

            // If the user does not have travel cards then return default swiss pass item.
            return@map items.takeIf { it.isNotEmpty() } ?: listOf(
                StationItem(
                    oItem = TravelPassItem.CalsaRa(calsaRa),
                    layout = R.layout.item_travel_pass
                ).apply {
                    setOnClickListener { oItem ->
                        if (oItem is TravelPassItem) {
                            // The fallback item reports the pass carried by the clicked item,
                            // together with the CalsaRa's tariff.
                            getPassSelectedListener()?.invoke(oItem.pass, tariff)
                        }
                    }
                }
            )
        }.flatten()

    private fun buildPassItems(
        displayPasses: List<PassUiModel>,
        swissPasses: List<CalsaRaUiModel>
    ): List<StationItem> = displayPasses.map { pass ->
        val tariff = tariffsById[pass.tariffId] ?: TariffUiModel(
            id = pass.tariffId,
            communityId = "",
            passMetas = emptyList()
        )
        // A HalfFarePass is paired with the first CalsaRa pass, or null when the holder has none.
        StationItem(
            oItem = when (pass) {
                is HalfFarePass -> TravelPassItem.HalfFare(pass, tariff, swissPasses.firstOrNull())
                else -> TravelPassItem.Generic(pass, tariff)
            },
            layout = R.layout.item_travel_pass
        ).apply {
            // The reported tariff is the one resolved when the item was built, which is the empty
            // fallback if the id was unknown then.
            setOnClickListener { oItem ->
                if (oItem is TravelPassItem) {
                    getPassSelectedListener()?.invoke(oItem.pass, tariff)
                }
            }
        }
    }

    /**
     * Later copies start from the field, so it must stay equal to what the flow holds.
     */
    private fun setAddButtonItem(value: AddingButtonItemViewModel) {
        addButtonItem = value
        addButtonState.setValue(value)
    }

    /**
     * Every change replaces Loading or Error with Data.
     */
    private fun setCompanionPassUiModel(value: TravelCompanionPassUiModel) {
        companionPassUiModel = value
        passesListState.setValue(CreatedPassesListUiState.Data(value))
    }

    private fun updateButtonVisibility() {
        // True if at least one tariff has a meta; for example, tariffs with metas [] and [m1] give
        // true, and an empty map gives false.
        val passMetas = tariffsById.values.any { it.passMetas.isNotEmpty() }
        if (!passMetas) {
            setAddButtonItem(addButtonItem.copy(visibility = Visibility.GONE))
            // The list is hidden even when passes exist, because without metas no pass form can be
            // built.
            setCompanionPassUiModel(companionPassUiModel.copy(visibility = Visibility.GONE))
        } else {
            // The items are rebuilt first and visibility is set afterwards, so observers can
            // receive two Data values in a row.
            updatePassLists()
            setCompanionPassUiModel(companionPassUiModel.copy(visibility = Visibility.VISIBLE))
        }
    }

    companion object
}
