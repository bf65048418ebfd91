/*
 * Holds the state for a screen that adds, replaces or deletes one pass, exposing data-binding
 * observables for the form and a StateFlow of loading, success and error states. setPassForm must
 * be called first: it stores the PassForm, sets section visibilities, class level, expiry and
 * zones from it, and recomputes canSave. User input arrives through onClassLevelChanged and
 * onValidUntilDateSet. submitPass then builds a pass model from the observables and the form,
 * deletes any pass being replaced, and saves the new one. deletePassById removes a pass on its
 * own, using the form's pass holder.
 */
package com.zalririx.pass.ui

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassId
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.GenericPass
import com.zalririx.pass.ui.model.PassDetailsUiState
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffPass
import com.zalririx.pass.ui.model.ZonePass
import com.zalririx.sdk.api.domains.Instant
import errors.ErrorStateLiveData
import errors.FailureException
import errors.map
import events.PassSubmittedEvent
import failure.UnknownFailure
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import mapper.PassDomainMapper
import mapper.PassHolderDomainMapper
import usecase.DeletePass
import usecase.SavePass

class PassViewModel(
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val savePass: SavePass,
    private val deletePass: DeletePass,
    private val passHolderDomainMapper: PassHolderDomainMapper,
    private val passDomainMapper: PassDomainMapper,
) : ViewModel() {
    /**
     * Only reported in the submit analytics event; it does not change how the pass is built or
     * saved.
     */
    private var isAddFlow: Boolean = false
    /**
     * Null until setPassForm runs; while it is null, isPassValid falls back to the date check, and
     * addPass and deletePassById fail with UnknownFailure.
     */
    private var passForm: PassForm? = null
    /**
     * Ids of the zones chosen for a zone pass; replaced whenever setPassForm receives
     * selectedZones, and copied into ZonePass.zoneIds on save.
     */
    private val selectedZoneIds = ObservableArrayList<String>()

    val zonesVisible = ObservableBoolean(false)
    val firstClass = ObservableBoolean(false)
    val canSave = ObservableBoolean(false)
    /**
     * Expiry in epoch milliseconds; the initial 0 means no date was set and is sent as a null
     * validUntil.
     */
    val validUntil = ObservableLong()
    val validUntilText = ObservableField<String>()
    val zonesText = ObservableField<String>()
    val deleteVisibility = ObservableInt(View.GONE)
    val hiddenVisibility = ObservableInt(View.VISIBLE)
    val titleResId = ObservableInt(R.string.GenericSave)
    val optionsVisibility = ObservableInt(View.GONE)
    val optionOneEnabled = ObservableBoolean(true)
    val optionTwoEnabled = ObservableBoolean(true)
    val zoneSectionVisibility = ObservableInt(View.GONE)
    val tariffSectionVisibility = ObservableInt(View.GONE)
    val passTitle = ObservableField<String>()
    val navigationEvents = MutableLiveData<Any>()

    /**
     * Used as the coroutine context only in deletePassById; submitPass launches without it.
     */
    private val ioDispatcher = ErrorStateLiveData(navigationEvents)

    /**
     * Starts as Data; submitPass and deletePassById move it through Loading to PassCreated,
     * PassDeleted or Error.
     */
    private val _uiState = MutableStateFlow<PassDetailsUiState>(PassDetailsUiState.Data)
    val uiState: StateFlow<PassDetailsUiState>
        get() = _uiState

    init {
        // Runs when validUntil changes, from the date picker or from an existing pass in
        // setPassForm, so the shown text and canSave stay in step with the stored date; the text
        // uses the device's default locale in long date style.
        validUntil.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
                    validUntilText.set(dateFormat.format(Date(validUntil.get())))
                    updateCanSave()
                }
            }
        )
    }

    private fun isPassValid(): Boolean {
        val meta = passForm?.passMeta

        // Generic passes without a validity period need no expiry date.
        if (meta is PassMetaUiModel.Generic && !meta.hasValidity) return true

        // Both sides are whole epoch milliseconds, so a date equal to the current millisecond
        // counts as expired.
        val currentTime = Instant.ofEpochMilli(Instant.now().toEpochMilli())
        val validUntil = Instant.ofEpochMilli(this.validUntil.get())
        return validUntil.isAfter(currentTime)
    }

    private fun hasZonesSelected(): Boolean {
        val meta = passForm?.passMeta
        // Only zone passes need a selection; any other meta, including a null form, passes this
        // check.
        return meta !is PassMetaUiModel.Zones || selectedZoneIds.isNotEmpty()
    }

    private suspend fun addPass(): Result<Pass> {
        // Fails without calling either use case when no model can be built or the form has no pass
        // holder; the returns inside the lambdas leave addPass itself.
        return createPassModel()?.let { model ->
            val passHolder = passHolderDomainMapper.map(
                passForm?.passHolder ?: return Result.failure(FailureException(UnknownFailure()))
            )
            // An existing pass is replaced: delete it before saving the new one.
            passForm?.currentPass?.id?.let {
                // A failed delete is returned, and the new pass is not saved.
                deletePass.execute(PassId(it), passHolder).onFailure { e -> return Result.failure(e) }
            }
            // Reached only after a successful delete or when there is no current pass id.
            savePass.execute(passDomainMapper.map(model), passHolder)
        } ?: Result.failure(FailureException(UnknownFailure()))
    }

    private fun createPassModel(): PassUiModel? {
        // An existing pass keeps its own tariff id and a new one takes the form's tariff; if the
        // chosen id is null, no model is built.
        val tariffId = if (passForm?.isExisting == true) {
            passForm?.currentPass?.tariffId
        } else {
            passForm?.tariff?.id
        } ?: return null

        val passMeta = passForm?.passMeta

        val classLevel = if (firstClass.get()) {
            UserClassLevel.FIRST
        } else {
            UserClassLevel.SECOND
        }

        var passModel: PassUiModel? = null
        // Each save stamps the pass as valid from the moment of submission, also when it replaces
        // an existing pass.
        val validFrom = Calendar.getInstance(Locale.getDefault()).timeInMillis

        // Example: an unset value of 0 becomes null, while 1700000000000 is passed through
        // unchanged.
        val validUntil = if (this.validUntil.get() > 0) {
            this.validUntil.get()
        } else {
            null
        }

        // Every model gets id null; a null or unmatched passMeta leaves passModel null, which
        // addPass turns into UnknownFailure.
        when (passMeta) {
            is PassMetaUiModel.Zones -> {
                // toTypedArray copies the list, so later selection changes do not alter the built
                // pass.
                val zoneIds = selectedZoneIds.toTypedArray()

                passModel = ZonePass(
                    id = null,
                    tariffId = tariffId,
                    classLevel = classLevel,
                    validFrom = validFrom,
                    validUntil = validUntil,
                    zoneIds = zoneIds
                )
            }
            is PassMetaUiModel.Tariff -> {
                passModel = TariffPass(
                    id = null,
                    tariffId = tariffId,
                    classLevel = classLevel,
                    validFrom = validFrom,
                    validUntil = validUntil
                )
            }
            is PassMetaUiModel.Generic -> {
                passModel = GenericPass(
                    null,
                    tariffId,
                    classLevel,
                    validFrom,
                    validUntil,
                    passMeta.id,
                    passMeta.displayName
                )
            }
        }

        return passModel
    }

    fun submitPass() {
        // The analytics type is the class name of the pass being replaced, else of the meta, else
        // "unknown".
        val passType = if (passForm?.currentPass != null) {
            passForm?.currentPass?.javaClass?.simpleName
        } else {
            if (passForm?.passMeta != null) {
                passForm?.passMeta?.javaClass?.simpleName
            } else {
                null
            }
        }
        // The event is sent before saving, so it is recorded even when the save fails.
        analyticsEventTracker.track(
            PassSubmittedEvent(
                userIsAddingNewPass = isAddFlow,
                passType = passType ?: "unknown"
            )
        )

        // Loading is set synchronously, before the coroutine starts.
        _uiState.value = PassDetailsUiState.Loading

        viewModelScope.launch {
            addPass()
                .onSuccess {
                    _uiState.value = PassDetailsUiState.PassCreated
                }
                .onFailure {
                    Timber.e(it, "On add card error")
                    // The throwable is mapped to the error model that the Error state carries.
                    _uiState.value = PassDetailsUiState.Error(it.map())
                }
        }
    }

    fun onClassLevelChanged(checkedId: Int) {
        // Any id other than the first-class radio button counts as second class.
        firstClass.set(checkedId == R.id.radio_first_class)
    }

    /**
     * month follows Calendar's zero-based numbering; hour, minute and second keep the values from
     * the moment of the call, so only the date changes.
     */
    fun onValidUntilDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Setting the value fires the callback in init, which updates the text and canSave.
        validUntil.set(calendar.timeInMillis)
    }

    fun setAddFlow(value: Boolean) {
        isAddFlow = value
    }

    fun updateCanSave() {
        canSave.set(isPassValid() && hasZonesSelected())
    }

    fun setPassForm(passForm: PassForm) {
        this.passForm = passForm
        val passMeta = passForm.passMeta
        if (passMeta is PassMetaUiModel.Generic) {
            // Example for a Generic meta with firstClassAvailable true, secondClassAvailable false
            // and hasValidity false: options are shown with only option one enabled, first class
            // is preselected, and both the zone and tariff sections are hidden.
            optionsVisibility.set(if (!passMeta.firstClassAvailable && !passMeta.secondClassAvailable) View.GONE else View.VISIBLE)
            optionOneEnabled.set(passMeta.firstClassAvailable)
            optionTwoEnabled.set(passMeta.secondClassAvailable)
            // When only first class is offered it is forced on; otherwise firstClass keeps its
            // previous value.
            if (passMeta.firstClassAvailable && !passMeta.secondClassAvailable) {
                firstClass.set(true)
            }
            zoneSectionVisibility.set(if (passMeta.hasValidity) View.VISIBLE else View.GONE)
            // The tariff section appears only for a Generic meta that has neither validity nor any
            // class option.
            tariffSectionVisibility.set(
                if (!passMeta.hasValidity && !passMeta.firstClassAvailable && !passMeta.secondClassAvailable) View.VISIBLE else View.GONE
            )
            zonesVisible.set(false)
        } else {
            tariffSectionVisibility.set(View.GONE)
            optionsVisibility.set(View.VISIBLE)
            zoneSectionVisibility.set(View.VISIBLE)
            optionOneEnabled.set(true)
            optionTwoEnabled.set(true)
        }

        // This tariff offers no class options.
        if (passForm.tariff.id == "T-AT-vvv") {
            // Applied after the branches above, so it overrides the visibility chosen for both
            // meta kinds.
            optionsVisibility.set(View.GONE)
        }

        if (passMeta is PassMetaUiModel.Generic) {
            passTitle.set(passMeta.displayName)
        } else {
            passTitle.set(passForm.tariff.title())
        }
        // For an existing pass the form is prefilled from it; a missing validUntil leaves the
        // previous value in place.
        if (passForm.isExisting) {
            zonesVisible.set(passForm.currentPass is ZonePass)
            passForm.currentPass?.let { currentPass ->
                firstClass.set(currentPass.classLevel == UserClassLevel.FIRST)
                currentPass.validUntil?.let {
                    validUntil.set(it.toLong())
                }
                if (currentPass is ZonePass) {
                    zonesText.set(currentPass.zoneIds.joinToString(" "))
                }
            }
            deleteVisibility.set(View.VISIBLE)
            titleResId.set(R.string.GenericSave)
        } else {
            zonesVisible.set(passMeta is PassMetaUiModel.Zones)
            deleteVisibility.set(View.GONE)
            titleResId.set(R.string.SelvaFenAddPass)
        }
        // Selected zones, when present, replace the ids and text taken from an existing ZonePass
        // above.
        passForm.selectedZones?.let { selectedZones ->
            selectedZoneIds.clear()
            selectedZoneIds.addAll(selectedZones.map { it.id })
            zonesText.set(selectedZones.joinToString(" ") { it.name })
            updateCanSave()
        }
        // Also runs when selectedZones is null, so canSave reflects the new form in either case.
        updateCanSave()
    }

    fun deletePassById(passId: String) {
        val passHolder = passForm?.passHolder
        // Fails at once, without launching a coroutine or showing Loading.
        if (passHolder == null) {
            _uiState.value = PassDetailsUiState.Error(UnknownFailure())
            return
        }

        viewModelScope.launch(ioDispatcher) {
            // Unlike in submitPass, Loading is set inside the coroutine.
            _uiState.value = PassDetailsUiState.Loading
            deletePass.execute(PassId(passId), passHolderDomainMapper.map(passHolder))
                .onSuccess {
                    _uiState.value = PassDetailsUiState.PassDeleted
                }
                .onFailure {
                    _uiState.value = PassDetailsUiState.Error(it.map())
                }
        }
    }
}
