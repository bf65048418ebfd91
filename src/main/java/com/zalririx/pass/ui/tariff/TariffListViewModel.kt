/*
 * Loads tariffs from PassCache, maps them to UI models and decides the next screen from the count:
 * none leads to travelcard selection, one goes straight to a pass form, and more are shown as a
 * sectioned list through the inherited state. Item clicks and the half-fare purchase post
 * navigation directions to events2, while load and save failures go to the inherited events. Every
 * direction that needs a pass holder is skipped silently when none is set, so setPassHolder should
 * run before loadTariffs and before any click.
 */
package com.zalririx.pass.ui.tariff

import app.list.adapter.ListItemModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.TariffId
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.tariff.model.TariffMetaLabelItemModel
import com.zalririx.pass.ui.tariff.model.TariffTravelcard
import app.errors2.toDomainError
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import app.pass.mapper.PassHolderMapper
import app.pass.mapper.PassUiModelMapper
import app.pass.mapper.TariffUiMapper
import app.repository.PassCache
import app.companions.usecase.PassUpdater
import pass.details.ItemDecorationViewModel
import java.util.Calendar
import java.util.Locale

/**
 * itemDecoration is only handed to the base class; the other dependencies are kept for loading,
 * saving and mapping.
 */
internal class TariffListViewModel(
    private val tariffRepository: PassCache,
    private val savePass: PassUpdater,
    itemDecoration: DividerItemDecoration,
    private val mapper: TariffUiMapper,
    private val passHolderDomainMapper: PassHolderMapper,
    private val passUiModelMapper: PassUiModelMapper
) : ItemDecorationViewModel(itemDecoration) {

    /**
     * Carries navigation directions only; errors are posted to the inherited events instead.
     */
    val events2 = SingleLiveEvent<TariffDirections>()

    /**
     * Null until setPassHolder is called; each navigation path checks it and posts nothing while
     * it is null.
     */
    private var passHolder: PassHolderUiModel? = null
    /**
     * Never changed here; every pass-form direction copies the current value.
     */
    var showAllTariffs: Boolean = false

    fun setPassHolder(passHolder: PassHolderUiModel) {
        this.passHolder = passHolder
    }

    /**
     * Tariff items come only from tariffs with at least one pass meta, so the first meta here is
     * not null for clicks from the list.
     */
    private fun onTariffItemClicked(tariff: TariffUiModel, data: Any) {
        if (data is TariffMetaLabelItemModel.TariffItem) {
            passHolder?.let {
                events2.postValue(
                    TariffDirections.DeferredPassFormRoute(
                        PassForm(
                            it,
                            tariff,
                            tariff.passMetas.firstOrNull()
                        ),
                        showAllTariffs
                    )
                )
            }
        }
    }

    /**
     * The click listener captures this tariff and meta, so each travelcard row routes its own pair
     * to onTravelcardClicked.
     */
    private fun createTravelcardItem(tariff: TariffUiModel, passMeta: PassMetaUiModel) =
        ListItemModel(
            TariffTravelcard(passMeta),
            R.layout.item_tariff_travelcard
        ).apply { itemClickListener = { onTravelcardClicked(tariff, passMeta, it) } }

    private fun onTravelcardClicked(
        tariff: TariffUiModel,
        passMeta: PassMetaUiModel,
        data: Any
    ) {
        if (data is TariffTravelcard) {
            buildPurchaseEvent(tariff, passMeta)?.let { events2.postValue(it) }
        }
    }

    // Without a pass holder no event is built, whatever the pass meta.
    private fun buildPurchaseEvent(
        tariff: TariffUiModel,
        passMeta: PassMetaUiModel
    ): TariffDirections? = passHolder?.let {
        // CalsaRa opens the pass form directly, HalfFare asks for half-fare selection first, and
        // any other meta yields null, so the click posts nothing.
        when (passMeta) {
            is PassMetaUiModel.CalsaRa -> TariffDirections.PassFormNavigation(
                PassForm(it, tariff, passMeta),
                showAllTariffs
            )

            is PassMetaUiModel.HalfFare -> TariffDirections.TariffHalfFareSelection(
                tariff,
                passMeta
            )

            else -> null
        }
    }

    /**
     * With zero tariffs the selection event is posted even without a pass holder. With exactly
     * one, no list is posted, so state stays empty and a later loadTariffs call fetches again.
     */
    private fun updateTariffs(tariffs: List<TariffUiModel>) {
        when (tariffs.size) {
            0 -> events2.postValue(TariffDirections.ToTravelcardSelection)
            1 -> passHolder?.let {
                events2.postValue(
                    TariffDirections.DeferredPassFormRoute(
                        PassForm(
                            it,
                            tariffs.first(),
                            tariffs.first().passMetas.firstOrNull()
                        ),
                        showAllTariffs
                    )
                )
            }

            else -> buildTariffSections(tariffs)
        }
    }

    // Tariffs with a half-fare or Swiss pass meta become travelcard items, the others plain tariff items.
    private fun buildTariffSections(tariffs: List<TariffUiModel>) {
        val tariffItems = mutableListOf<ListItemModel>()
        val travelcardItems = mutableListOf<ListItemModel>()

        // Tariffs without pass metas are dropped. HalfFare is checked before CalsaRa, so a tariff
        // holding both becomes one travelcard item built from its HalfFare meta.
        tariffs
            .filter { it.passMetas.isNotEmpty() }
            .forEach { tariff ->
                when (val passMeta = tariff.passMetas.mapNotNull {
                    val meta = it as? PassMetaUiModel.HalfFare
                    if (meta != null) it else null
                }.firstOrNull()) {
                    null -> {
                        tariff.passMetas.mapNotNull {
                            val passMeta = it as? PassMetaUiModel.CalsaRa
                            if (passMeta != null) it else null
                        }.firstOrNull()?.let {
                            val passMeta1 = it
                            travelcardItems.add(createTravelcardItem(tariff, passMeta1))
                        } ?: run {
                            tariffItems.add(
                                ListItemModel(
                                    TariffMetaLabelItemModel.TariffItem(tariff.name),
                                    R.layout.item_tariff
                                ).apply {
                                    itemClickListener = {
                                        onTariffItemClicked(
                                            tariff,
                                            it
                                        )
                                    }
                                })
                        }
                    }

                    else -> travelcardItems += createTravelcardItem(tariff, passMeta)
                }
            }

        // The travelcard section always comes before the tariff section, and each header is added
        // only when its section has items. If every tariff was filtered out, the list stays empty.
        val allItems = mutableListOf<ListItemModel>()

        if (travelcardItems.isNotEmpty()) {
            allItems += ListItemModel(
                StringResLabelUiModel(R.string.SelvaFenRegionCardsTitle),
                R.layout.header_text_item
            )
            allItems += travelcardItems
        }

        if (tariffItems.isNotEmpty()) {
            allItems += ListItemModel(
                StringResLabelUiModel(R.string.SelvaFenTariffCardsTitle),
                R.layout.header_text_item
            )
            allItems += tariffItems
        }

        // An empty list also leaves state empty, which lets loadTariffs load again.
        state.postValue(allItems)
    }

    /**
     * Saves a first-class half-fare pass for the current holder and opens its pass form.
     * onComplete runs after either success or failure, but never when no pass holder is set,
     * because then no coroutine is launched.
     */
    fun purchaseHalfFare(
        tariff: TariffUiModel,
        passMeta: PassMetaUiModel.HalfFare,
        onComplete: () -> Unit
    ) {
        // Taken before the coroutine starts, so the pass is valid from the moment of this call;
        // the locale does not change the epoch milliseconds.
        val validFrom = Calendar.getInstance(Locale.getDefault()).timeInMillis

        passHolder?.let { holder ->
            viewModelScope.launch {
                val pass = Pass.HalfFarePass(
                    null,
                    TariffId(tariff.id),
                    UserClassLevel.FIRST,
                    Timestamp(validFrom),
                    null
                )

                savePass.updatePass(
                    pass = pass,
                    passHolder = passHolderDomainMapper.toPassHolder(holder)
                ).onSuccess { newPass ->
                    val passForm = PassForm(
                        passHolder = holder,
                        tariff = tariff,
                        passMeta = passMeta
                    )
                    // Sets the saved pass returned by the updater, so the form opens on the stored
                    // pass rather than the unsaved one.
                    passForm.currentPass = passUiModelMapper.toUiModel(newPass)
                    events2.postValue(TariffDirections.PassFormRoute(passForm, showAllTariffs))
                }.onFailure {
                    events.postValue(it.toDomainError())
                }
                onComplete.invoke()
            }
        }
    }

    /**
     * Runs only while state is null or empty, so calls after a list is shown do nothing. A null
     * tariffId loads every pass, otherwise only the one matching the id.
     */
    fun loadTariffs(tariffId: String?) {
        if (state.value.isNullOrEmpty()) {
            isLoading.postValue(true)
            viewModelScope.launch {
                (if (tariffId == null) tariffRepository.loadPasses()
                else tariffRepository.findPass(tariffId))
                    .onSuccess {
                        updateTariffs(it.map(mapper::toUiModel))
                    }.onFailure {
                        events.postValue(it.toDomainError())
                    }
                // Reset after both success and failure, so the loading flag cannot stay stuck.
                isLoading.postValue(false)
            }
        }
    }

    /**
     * The index counts header rows too: for [travelcard header, half-fare card, …] the result is
     * index 1. Returns null when state is unset or holds no half-fare travelcard.
     */
    fun findHalfFareTravelcard(): Pair<Int, TariffTravelcard>? = state.value?.let { state ->
        val halfFareIndex = state.indexOfFirst {
            (it.data as? TariffTravelcard)?.passMeta is PassMetaUiModel.HalfFare
        }
        if (halfFareIndex < 0) null
        else Pair(halfFareIndex, state[halfFareIndex].data as TariffTravelcard)
    }

}
