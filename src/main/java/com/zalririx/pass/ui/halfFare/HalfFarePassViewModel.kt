/*
 * Backs the half-fare pass screen: it shows the holder's name and birth date, sets the title state
 * and looks up a matching travel card among the holder's passes. bindPassForm stores the form and
 * starts the lookup, and loadPasses fills calsaRaFound and the stored card model from the
 * repository result. submit then emits the stored form, copied with that card model, as a one-shot
 * event. setExisting must run before bindPassForm for the analytics event to carry that value.
 */
package com.zalririx.pass.ui.halfFare

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassId
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import errors.ErrorMapper
import errors.PassError
import events.HalfFareAddedEvent
import exceptions.MissingPassHolder
import formatter.DateFormatter
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import mapping.IsoMapper
import mappers.PassHolderDomainMapper
import mappers.SwissPassTravelCardMapper
import navigation.NavigationEvent
import repository.PassRepository
import usecase.DeletePassUseCase

class HalfFarePassViewModel(
    private val passRepository: PassRepository,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val dateFormatter: DateFormatter,
    private val deletePass: DeletePassUseCase,
    private val isoMapper: IsoMapper,
    private val passHolderDomainMapper: PassHolderDomainMapper,
    private val calsaRaTravelCardMapper: SwissPassTravelCardMapper,
) : ViewModel() {

    val navigationEvents = MutableLiveData<NavigationEvent>()
    val formEvents = SingleLiveEvent<FormEvent>()
    val errorMessage = ObservableField<String>()
    val dateOfBirth = ObservableField<String>()
    val displayName = ObservableField<String>()
    val progressVisibility: ObservableInt = ObservableInt(View.GONE)
    val iconResource = ObservableInt(R.drawable.ic_tick_circle_green)
    val titleResource = ObservableInt(R.string.HalfFareAddedTitle)
    val calsaRaFound = ObservableBoolean(false)
    /**
     * Null until bindPassForm runs; until then submit emits nothing and deletePass fails.
     */
    private var passForm: PassForm? = null
    private var existing: Boolean = false
    /**
     * Keeps the added title and analytics event to at most one per view model instance.
     */
    private var addedShown = false
    private var calsaRaUiModel: CalsaRaUiModel? = null

    private fun loadPasses(passHolderUiModel: PassHolderUiModel) {
        viewModelScope.launch {
            passRepository.getPasses(
                ticketsKnown = false,
                passHolder = passHolderDomainMapper.map(passHolderUiModel),
            )
                .onSuccess { passes ->
                    progressVisibility.set(View.GONE)
                    // Only the first pass with this type id is checked; if it is not a
                    // Pass.CalsaRa, the cast gives null and the result counts as no Swiss pass
                    // found.
                    val calsaRa = passes.firstOrNull { pass -> pass.typeId == "T-CH-calsara" } as? Pass.CalsaRa
                    if (calsaRa != null) {
                        calsaRaFound.set(true)
                        val calsaRaUiModel = calsaRaTravelCardMapper.map(calsaRa)
                        navigationEvents.value = NavigationEvent.CalsaRaFound(calsaRaUiModel)
                        // Stored so that submit attaches it to the form.
                        setCalsaRaUiModel(calsaRaUiModel)
                    } else {
                        calsaRaFound.set(false)
                        // Clears a model from an earlier load, so a later submit does not carry a
                        // stale card.
                        setCalsaRaUiModel(null)
                    }
                }
                .onFailure {
                    progressVisibility.set(View.GONE)
                    // On failure, calsaRaFound and the stored model keep their previous values.
                    errorMessage.set(ErrorMapper.map(it))
                }
        }
    }

    private fun updateTitleState(isExisting: Boolean) {
        // A new pass on the first bind gets the tick icon, the added title and one event; an
        // existing pass or any later bind gets the clouds icon and the card title.
        if (!isExisting && !addedShown) {
            addedShown = true
            iconResource.set(R.drawable.ic_tick_circle_green)
            titleResource.set(R.string.HalfFareAddedTitle)
            analyticsEventTracker.track(
                HalfFareAddedEvent(
                    existing = existing,
                    accountType = passForm?.currentPass?.javaClass?.simpleName ?: "unknown",
                ),
            )
        } else {
            iconResource.set(R.drawable.ic_illu_clouds_cards_passes_dark)
            titleResource.set(R.string.HalfFareCardTitle)
        }
    }

    fun submit() {
        // The bound form itself is not changed; only the emitted copy carries the card model.
        passForm?.copy(calsaRaUiModel = calsaRaUiModel)?.run {
            formEvents.value = FormEvent.Submit(
                this,
            )
        }
    }

    fun setExisting(existing: Boolean) {
        this.existing = existing
    }

    fun bindPassForm(passForm: PassForm) {
        this.passForm = passForm
        displayName.set(passForm.passHolder.displayName)

        // With no date of birth, the field keeps whatever it held before.
        passForm.passHolder.dateOfBirth?.let { dateOfBirth ->
            // An unparsable date of birth leaves the date unset
            val isoDate = isoMapper.map(dateOfBirth) ?: return@let
            this.dateOfBirth.set(dateFormatter.format(isoDate))
        }
        // The title is set at once, before the asynchronous pass lookup finishes.
        updateTitleState(passForm.isExisting)
        loadPasses(passForm.passHolder)
    }

    fun setCalsaRaUiModel(calsaRaUiModel: CalsaRaUiModel?) {
        this.calsaRaUiModel = calsaRaUiModel
    }

    suspend fun deletePass(passId: String): Result<Unit> {
        // Without a bound form, this returns a failure before the progress indicator is shown.
        val passHolderUiModel = passForm?.passHolder ?: return Result.failure(
            PassError(cause = MissingPassHolder()),
        )
        progressVisibility.set(View.VISIBLE)
        return deletePass.delete(
            PassId.create(passId),
            passHolderDomainMapper.map(passHolderUiModel),
        )
    }
}
