/*
 * Holds the state of a screen for entering, checking, saving and removing one pass number, and for
 * listing that pass's travel cards with their tariffs. setPassForm must come first: it stores the
 * form and passes the current pass to applyPassModel, which records the pass id, loads tariffs
 * into a local map and then builds the travel card list items from that map. Number text flows
 * through validationState into validationMessage, and saveCalsaRa only proceeds once the state is
 * VALID. saveCalsaRa and deleteCalsaRa use the stored form's holder and report through
 * loadingActionEvent or error. visibility shows work in progress and also drives buttonEnabled.
 */
package com.zalririx.pass.ui.calsaRa

import timber.log.Timber
import app.list.adapter.ListItemModel
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.common.domain.model.CkmNumber
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassId
import com.zalririx.common.domain.model.TariffId
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.calsaRa.model.CalsaRaTravelcardItemViewModel
import app.errors2.toDomainError
import app.error2.ApiError
import app.error2.ErrorMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import app.pass.mapper.PassHolderMapper
import app.pass.mapper.CalsaRaUiMapper
import app.pass.mapper.TariffUiMapper
import app.repository.PassCache
import app.companions.usecase.PassLinker
import app.companions.usecase.PassUpdater

internal class CalsaRaViewModel(
    val itemDecoration: DividerItemDecoration,
    private val tariffRepository: PassCache,
    private val savePass: PassUpdater,
    private val deletePass: PassLinker,
    private val mapper: TariffUiMapper,
    private val passHolderDomainMapper: PassHolderMapper,
    private val calsaRaTravelCardMapper: CalsaRaUiMapper,
    private val getCalsaRaNumberErrorMessage: CalsaRaMessageFormatter
) :
    ViewModel() {

    /**
     * Raw number text; each change is re-validated through validationState.
     */
    val number = MutableStateFlow("")
    val hasNumber = MutableLiveData(false) // True when a saved Swiss Pass is shown
    val editMode =
        MutableLiveData(false) // Is the view currently in edit mode

    // Validation state of the entered number
    enum class NumberStatus {
        UNKNOWN,
        VALID,
        INVALID
    }

    /**
     * mapLatest drops a check still running when newer text arrives, and Eagerly keeps the value
     * current without collectors, so saveCalsaRa can read it directly.
     */
    val validationState: StateFlow<NumberStatus> =
        number.mapLatest { validateNumber(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly,
                NumberStatus.UNKNOWN
            )

    val loading = MutableLiveData(false)
    val loadingActionEvent = SingleLiveEvent<PassAction>()
    val error = MutableLiveData<ErrorMessage?>()

    // Visibility of the loading indicator
    val visibility = MutableLiveData(View.GONE)

    // Events emitted through loadingActionEvent
    sealed class PassAction {
        object Saved : PassAction()
        object Ready : PassAction()
        object NotReady : PassAction()
    }

    val travelCardItems = MutableLiveData<List<ListItemModel>>()

    /**
     * Set only by applyPassModel; a non-null id means a saved pass is shown.
     */
    private var calsaRaId: String? = null
    private var travelCards: List<CalsaRaTravelCardUiModel>? = null

    val buttonEnabled = MediatorLiveData<Boolean>()

    /**
     * The result is true only when the indicator is GONE and no pass id is held, e.g. VISIBLE or a
     * saved id gives false.
     */
    private fun updateEnabledWhenNoPass(buttonEnabled: MediatorLiveData<Boolean>, viewModel: CalsaRaViewModel, integer: Int?) {
        buttonEnabled.value = integer != null && integer == View.GONE && viewModel.calsaRaId == null
    }

    init {
        buttonEnabled.value = false // Default value

        // Both sources write the same value, so whichever emits last decides it; the two
        // conditions are not combined.
        buttonEnabled.addSource(hasNumber) { setEnabledWhenIdle(buttonEnabled, it) }
        buttonEnabled.addSource(visibility) { updateEnabledWhenNoPass(buttonEnabled, this, it) }
    }

    private var passForm: PassForm? = null

    // Update View
    fun setPassForm(passForm: PassForm, editMode: Boolean = false) {
        this.passForm = passForm
        this.editMode.value = editMode
        val calsaRa = passForm.currentPass as? CalsaRaUiModel
        applyPassModel(calsaRa)
    }

    /**
     * A null model clears the id and travel cards and sets hasNumber to false, but leaves the
     * typed number as it is. Tariffs are loaded on every call, and cards are bound only after the
     * map is filled so their lookups can find a tariff.
     */
    private fun applyPassModel(calsaRa: CalsaRaUiModel?) {
        calsaRaId = calsaRa?.id
        calsaRa?.ckmNumber?.let {
            number.value = it
        }
        travelCards = calsaRa?.travelcards
        hasNumber.value = calsaRaId.isNullOrBlank().not()

        viewModelScope.launch {
            visibility.value = View.VISIBLE
            tariffRepository.loadPasses()
                .onSuccess { tariffs ->
                    tariffs.forEach { tariff ->
                        tariffUiModels[tariff.id] = mapper.toUiModel(tariff)
                    }
                    travelCards?.let {
                        // loading is true only when there is at least one card to show.
                        loading.value = it.isNotEmpty()
                        bindTravelCards(it)
                    }
                    visibility.value = View.GONE
                }
                .onFailure {
                    error.value = it.toDomainError()
                    visibility.value = View.GONE
                }
        }
    }

    /**
     * Keyed by tariff id; entries are added or overwritten on each load and never removed.
     */
    private val tariffUiModels =
        HashMap<TariffId, TariffUiModel>()

    // Bind the travelCard
    private fun bindTravelCards(travelCards: List<CalsaRaTravelCardUiModel>) {

        travelCardItems.value = travelCards.map { travelcard ->
            val tariffModel = tariffUiModels[TariffId(travelcard.tariffId)]
            val viewModel = CalsaRaTravelcardItemViewModel(travelcard, tariffModel)
            ListItemModel(viewModel, R.layout.item_swiss_pass_travelcard)
        }
    }

    fun sendValidationAction() {
        // Ready only when a saved pass id is held, otherwise NotReady.
        loadingActionEvent.value = if (calsaRaId != null) PassAction.Ready else PassAction.NotReady
    }

    val validationMessage = validationState.map {
        getCalsaRaNumberErrorMessage.formatValidationError(it)
    }.stateIn(scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ""
    )

    // The names the Swiss Pass bindings read the number and its validation message by.
    val numberInput get() = number
    val numberErrorMessage get() = validationMessage

    /**
     * Text under 13 characters gives UNKNOWN without building a CkmNumber, e.g. "123" stays
     * UNKNOWN. Longer text is VALID unless the CkmNumber constructor throws
     * IllegalArgumentException, which gives INVALID.
     */
    fun validateNumber(number: String): NumberStatus {
        try {
            if (number.length < 13) {
                return NumberStatus.UNKNOWN
            }
            CkmNumber(number)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "validateCalsaRaAndSave error")
            return NumberStatus.INVALID
        }
        return NumberStatus.VALID
    }

    fun saveCalsaRa() {
        // Without a stored form, an ApiError is shown and nothing is launched.
        val passHolder = passForm?.passHolder ?: run {
            error.value = ApiError()
            return
        }

        viewModelScope.launch {
            if (validationState.value != NumberStatus.VALID) {
                return@launch
            }

            val number = number.value
            val tariffId = TariffId("T-CH-calsara")
            val userClassLevel = UserClassLevel.SECOND
            // A new pass always gets this fixed tariff id, second class, no id, no validity times
            // and no travel cards.
            val pass = Pass.CalsaRa(
                ckmNumber = CkmNumber(number).value,
                id = null,
                tariffId = tariffId,
                classLevel = userClassLevel,
                validFromTimestamp = null,
                validUntilTimestamp = null,
                travelCards = emptyList(),
            )
            visibility.value = View.VISIBLE
            val domainPassHolder = passHolderDomainMapper.toPassHolder(passHolder)
            savePass.updatePass(pass, domainPassHolder)
                .onSuccess { savedPass ->
                    (savedPass as? Pass.CalsaRa)?.let { applyPassModel(calsaRaTravelCardMapper.toUiModel(it)) }
                    loadingActionEvent.value = PassAction.Saved
                }.onFailure { th ->
                    error.value = th.toDomainError()
                }
            // Reached after both success and failure, so the indicator is hidden either way.
            visibility.value = View.GONE
        }
    }

    fun deleteCalsaRa() {
        val passHolder = passForm?.passHolder ?: run {
            error.value = ApiError()
            return
        }
        // With no saved pass id, the call returns without any error or event.
        val id = calsaRaId ?: return

        visibility.value = View.VISIBLE
        viewModelScope.launch {
            val passId = PassId(id)
            val domainPassHolder = passHolderDomainMapper.toPassHolder(passHolder)
            deletePass.linkPass(passId.value, domainPassHolder)
                .onSuccess {
                    // The held pass id is not cleared here, so buttonEnabled still sees a saved
                    // pass until a new model is applied.
                    loadingActionEvent.value = PassAction.NotReady
                }.onFailure {
                    error.value = it.toDomainError()
                }
            visibility.value = View.GONE
        }
    }

    /**
     * Enabled exactly when hasNumber is false, e.g. hasNumber true gives false.
     */
    private fun setEnabledWhenIdle(
        buttonEnabled: MediatorLiveData<Boolean>,
        isModified: Boolean
    ) {
        buttonEnabled.value = !isModified
    }

    companion object
}
