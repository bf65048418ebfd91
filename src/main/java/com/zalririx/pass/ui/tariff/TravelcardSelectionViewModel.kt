/*
 * Fetches tariffs, either all of them or those for one community, and maps them to UI models. It
 * then either reports a single outcome event or builds a grouped, clickable list of travelcard
 * rows and plain tariff rows. Row clicks and purchaseHalfFare turn into SelectionEvents on
 * liveData, while failures go to errors() and loading() is raised around the fetch. setPassHolder
 * has to run first: every path that builds a PassForm, and the HalfFare row click, produces
 * nothing while passHolder is null.
 */
package com.zalririx.pass.ui.tariff

import adapter.StationItem
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import base.BaseViewModel
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.TariffId
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.tariff.model.TariffMetaLabelItemModel
import com.zalririx.pass.ui.tariff.model.TariffTravelcard
import errors.ErrorMapper
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import mapper.PassHolderDomainMapper
import mapper.PassUiModelMapper
import mapper.TariffMapper
import repository.TariffRepository
import usecase.SavePass
import java.util.Calendar
import java.util.Locale

class TravelcardSelectionViewModel(
    private val tariffRepository: TariffRepository,
    private val savePass: SavePass,
    itemDecoration: DividerItemDecoration,
    private val mapper: TariffMapper,
    private val passHolderDomainMapper: PassHolderDomainMapper,
    private val passUiModelMapper: PassUiModelMapper,
) : BaseViewModel(itemDecoration) {

    /**
     * Stays null until setPassHolder is called, and nothing resets it afterwards.
     */
    private var passHolder: PassHolderUiModel? = null
    /**
     * Passed into every Tariff, CalsaRa and Purchase event; HalfFare and None events do not
     * carry it.
     */
    var isSelectable = false

    val liveData = SingleLiveEvent<SelectionEvent>()

    /**
     * The row data holds only the pass meta. The tariff is captured by the click listener so the
     * event can be built later.
     */
    private fun createTravelcardItem(tariff: TariffUiModel, passMeta: PassMetaUiModel): StationItem {
        val model = TariffTravelcard(passMeta)
        return StationItem(model, R.layout.item_tariff_travelcard).apply {
            setOnClickListener { data ->
                if (data is TariffTravelcard) {
                    buildSelectionEvent(tariff, passMeta)?.let {
                        liveData.m(it)
                    }
                }
            }
        }
    }

    /**
     * Returns null whenever passHolder is unset, whatever the pass meta, and also for any meta
     * other than HalfFare or CalsaRa.
     */
    private fun buildSelectionEvent(tariff: TariffUiModel, passMeta: PassMetaUiModel): SelectionEvent? {
        val passHolder = passHolder ?: return null
        return when (passMeta) {
            is PassMetaUiModel.HalfFare -> {
                SelectionEvent.HalfFare(tariff, passMeta)
            }
            is PassMetaUiModel.CalsaRa -> {
                SelectionEvent.CalsaRa(PassForm(passHolder, tariff, passMeta), isSelectable)
            }
            else -> {
                // Travelcard rows are only built for HalfFare and CalsaRa, so this branch yields
                // no event.
                null
            }
        }
    }

    private fun postTariffSelection(list: List<TariffUiModel>) {
        // With 0 tariffs it posts None, which needs no pass holder. With 1 tariff it posts a
        // Tariff event directly, and no list is shown. With 2 or more it builds the grouped list.
        when (list.size) {
            0 -> {
                liveData.m(SelectionEvent.None)
            }
            1 -> {
                val selectedTariff = list.first()
                // With a single tariff and no pass holder, nothing is posted and the items stay
                // empty.
                val passHolder = passHolder ?: return
                // firstOrNull gives the form a null pass meta when the single tariff has none.
                // Such a tariff would be dropped from the grouped list.
                val passForm = PassForm(passHolder, selectedTariff, selectedTariff.passMetas.firstOrNull())
                liveData.m(SelectionEvent.Tariff(passForm, isSelectable))
            }
            else -> {
                groupTariffs(list)
            }
        }
    }

    // Tariffs with a half-fare or Swiss pass are listed as travelcards, the others as plain tariffs.
    private fun groupTariffs(list: List<TariffUiModel>) {
        // Example: A(HalfFare, CalsaRa), B(CalsaRa), C(some other meta) and D(no metas) give
        // travelcard rows for A as HalfFare and B as CalsaRa, and a tariff row for C. D gets no
        // row.
        val tariffs = list.filter { it.passMetas.isNotEmpty() }

        val tariffItems = mutableListOf<StationItem>()

        val travelcards = mutableListOf<StationItem>()

        tariffs.forEach { tariff ->
            val halfFare = tariff.passMetas.filterIsInstance<PassMetaUiModel.HalfFare>().firstOrNull()
            // HalfFare takes precedence over CalsaRa, so each tariff yields at most one row.
            if (halfFare != null) {
                travelcards += createTravelcardItem(tariff, halfFare)
            } else {
                val calsaRa = tariff.passMetas.filterIsInstance<PassMetaUiModel.CalsaRa>().firstOrNull()
                if (calsaRa != null) {
                    travelcards += createTravelcardItem(tariff, calsaRa)
                } else {
                    val tariffItem = StationItem(TariffMetaLabelItemModel.TariffItem(tariff.name), R.layout.item_tariff).apply {
                        setOnClickListener { data ->
                            if (data is TariffMetaLabelItemModel.TariffItem) {
                                val passHolder = passHolder ?: return@setOnClickListener
                                val passForm = PassForm(passHolder, tariff, tariff.passMetas.firstOrNull())
                                liveData.m(SelectionEvent.Tariff(passForm, isSelectable))
                            }
                        }
                    }
                    tariffItems += tariffItem
                }
            }
        }

        val items = mutableListOf<StationItem>()

        // A section header is added only when its section has rows. If every tariff is filtered
        // out, the items become an empty list.
        if (travelcards.isNotEmpty()) {
            items += StationItem(StringResLabelUiModel(R.string.SelvaFenRegionCardsTitle), R.layout.header_text_item)
            items += travelcards
        }

        if (tariffItems.isNotEmpty()) {
            items += StationItem(StringResLabelUiModel(R.string.SelvaFenTariffCardsTitle), R.layout.header_text_item)
            items += tariffItems
        }

        items().m(items)
    }

    fun purchaseHalfFare(tariff: TariffUiModel, passMeta: PassMetaUiModel.HalfFare, onComplete: () -> Unit) {
        // The timestamp is taken when the call is made, before the coroutine starts.
        val currentTimestamp: Long = Calendar.getInstance(Locale.getDefault()).timeInMillis
        // Without a pass holder the method returns without launching anything, and onComplete is
        // not invoked.
        val passHolder = passHolder ?: return

        viewModelScope.launch {
            val passToSave: Pass = Pass.HalfFarePass(
                null,
                TariffId(tariff.id),
                UserClassLevel.FIRST,
                currentTimestamp,
                null,
                null,
            )

            // The pass holder is converted to its domain form alongside the pass being saved.
            val result = savePass.execute(passToSave, passHolderDomainMapper.map(passHolder))

            // On success the form's currentPass is set from the returned saved pass before the
            // Purchase event is posted.
            if (result.isSuccess) {
                val pass = result.getOrThrow()
                val passForm = PassForm(passHolder, tariff, passMeta)
                passForm.currentPass = passUiModelMapper.map(pass)
                liveData.m(SelectionEvent.Purchase(passForm, isSelectable))
            }

            result.exceptionOrNull()?.let {
                errors().m(ErrorMapper.map(it))
            }

            // Runs after either outcome, so the caller's completion step follows the event or the
            // error.
            onComplete.invoke()
        }
    }

    fun loadTariffsForCommunity(communityId: String?) {
        // The fetch happens only while items are unset or empty. A populated list makes repeat
        // calls a no-op. An empty grouped list, or a zero or one tariff result that posts no rows,
        // lets a later call fetch again.
        if (items().value.isNullOrEmpty()) {
            loading().m(true)

            viewModelScope.launch {
                // A null communityId loads all tariffs instead of a community's tariffs.
                val result = when (communityId) {
                    null -> {
                        tariffRepository.getTariffs()
                    }
                    else -> {
                        tariffRepository.getCommunityTariffs(communityId)
                    }
                }

                if (result.isSuccess) {
                    val tariffs = result.getOrThrow().map { mapper.map(it) }
                    postTariffSelection(tariffs)
                }

                result.exceptionOrNull()?.let {
                    errors().m(ErrorMapper.map(it))
                }

                // Cleared after both success and failure.
                loading().m(false)
            }
        }
    }

    /**
     * The index is a position in the full items list, so header rows count. For example, with the
     * region header at 0, the half-fare travelcard row is at 1. Returns null if the list is unset
     * or has no half-fare row.
     */
    fun findHalfFarePosition(): Pair<Int, TariffTravelcard>? {
        val data = items().value ?: return null
        val index = data.indexOfFirst { (it.data as? TariffTravelcard)?.passMeta is PassMetaUiModel.HalfFare }
        return if (index < 0) null else Pair(index, data[index].data as TariffTravelcard)
    }

    /**
     * Stores the holder used by later loads, clicks and purchases. It does not rebuild rows that
     * were already shown.
     */
    fun setPassHolder(passHolder: PassHolderUiModel) {
        this.passHolder = passHolder
    }

}
