/*
 * Backs the screen for adding or editing a pass. updateForm takes a PassForm, sets the
 * data-binding visibility and selection fields from it, and then publishes it in formState.
 * formState and validUntilMillis feed the date input model, and that model together with the zone
 * check drives saveEnabled. onSaveClicked builds a pass model from the form state, the class radio
 * and the chosen end date, calls linkPass for an existing pass, then calls updatePass; deletePass
 * runs the link call alone. Both report progress and outcome through uiState, which starts as
 * Data.
 */
package pass.details

import analytics.AnalyticsEventSender
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.AddPassInfoEvent
import app.companions.usecase.PassLinker
import app.companions.usecase.PassUpdater
import app.error2.ApiError
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.errors2.ReportingExceptionHandler
import timber.log.Timber
import app.pass.mapper.PassDateInputMapper
import app.pass.mapper.PassHolderMapper
import app.pass.mapper.PassMapper
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassId
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.ui.model.DateInputData
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.GenericPass
import com.zalririx.pass.ui.model.PassDetailsUiState
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffPass
import com.zalririx.pass.ui.model.Zone
import com.zalririx.pass.ui.model.ZonePass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pass.editor.UnknownTypeEditorProvider
import java.util.Calendar
import java.util.Locale

/**
 * The constructor is internal, so only code in this module can build the view model.
 */
class PassDetailsViewModel internal constructor(
    private val analyticsEventTracker: AnalyticsEventSender,
    private val savePass: PassUpdater,
    private val deletePass: PassLinker,
    private val passHolderDomainMapper: PassHolderMapper,
    private val passDomainMapper: PassMapper,
    private val passDataInputMapper: PassDateInputMapper
) : ViewModel() {

    /**
     * Set by the caller and read only as the first argument of the add-pass analytics event on
     * save.
     */
    var existing = false

    /**
     * Ids of the chosen zones. updateForm fills it only when the form carries selectedZones, and
     * buildPassModel copies it into a ZonePass.
     */
    private val selectedZoneIds = MutableStateFlow(emptyList<String>())
    private val formState = MutableStateFlow<PassForm?>(null)

    val zonesVisible: ObservableBoolean = ObservableBoolean(false)
    val firstClassSelected: ObservableBoolean = ObservableBoolean(false)

    /**
     * Recomputed only when formState emits. hasValidZones reads selectedZoneIds at that moment, so
     * a zone change on its own does not update this value.
     */
    private val canSave = formState.map { hasValidZones(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * End of validity in epoch milliseconds, set by onDateSelected or taken from an existing pass;
     * it stays null until one of these runs.
     */
    private val validUntilMillis = MutableStateFlow<Long?>(null)
    /**
     * Maps the form's metadata and end date to the date input model whenever either changes; its
     * first value is the mapping of two nulls.
     */
    private val passModel =
        combine(formState, validUntilMillis) { passForm, validUntil -> passDataInputMapper.toDateInputData(passForm?.passMeta, validUntil) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                passDataInputMapper.toDateInputData(null, null)
            )
    /**
     * Save is enabled only when the date input's errorMessage is non-null and empty, and the zone
     * check passes. A null errorMessage disables save.
     */
    // The date input as the pass form's binding reads it.
    val dateInputData: StateFlow<DateInputData> get() = passModel

    /**
     * Example: a Tariff form whose date input has an empty errorMessage gives true, while a Zones
     * form with no selected zones gives false whatever the date.
     */
    val saveEnabled = passModel.combine(canSave) { dateInput, valid ->
        dateInput.errorMessage?.isEmpty() == true && valid
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val zoneSummary = ObservableField<String>()
    val deleteVisibility = ObservableInt(View.GONE)
    val contentVisibility = ObservableInt(View.VISIBLE)
    val saveButtonText = ObservableInt(R.string.GenericSave)
    val infoVisibility = ObservableInt(View.GONE)
    val flagOneVisible = ObservableBoolean(true)
    val flagTwoVisible = ObservableBoolean(true)
    val footerVisibility = ObservableInt(View.GONE)
    private val displayName = ObservableField<String>()

    /**
     * eventStream wraps this LiveData and is passed as the coroutine context of the delete job;
     * getEvents exposes the same instance.
     */
    private val eventLiveData = MutableLiveData<Any>()
    private val eventStream = ReportingExceptionHandler(eventLiveData)

    private val uiState = MutableStateFlow<PassDetailsUiState>(PassDetailsUiState.Data)

    /**
     * True for a null form or any non-Zones metadata; for Zones it needs at least one selected
     * zone id.
     */
    private fun hasValidZones(passForm: PassForm?) = passForm?.passMeta !is PassMetaUiModel.Zones || selectedZoneIds.value.isNotEmpty()

    private fun zoneName(zone: Zone) = zone.name

    /**
     * Fails with ConversionException when no pass model can be built or the form has no holder.
     * For a form with a current pass id it first calls linkPass and, if that fails, returns the
     * failure without updating; otherwise it returns the result of updatePass.
     */
    private suspend fun savePass(): Result<Pass> {
        val passDataRaw = buildPassModel() ?: return Result.failure(ConversionException(UnknownTypeEditorProvider()))
        val passHolderData = formState.value?.passHolder ?: return Result.failure(ConversionException(UnknownTypeEditorProvider()))
        val passHolderRaw = passHolderDomainMapper.toPassHolder(passHolderData)
        formState.value?.currentPass?.id?.also { passId ->
            deletePass.linkPass(passId, passHolderRaw).exceptionOrNull()?.let { return Result.failure(it) }
        }

        return savePass.updatePass(passDomainMapper.toPass(passDataRaw), passHolderRaw)
    }

    /**
     * Returns null when no tariff id is found or the metadata is none of Zones, Tariff or Generic.
     * An existing form takes the tariff id of its current pass, and a new one takes the id of the
     * selected tariff. Every pass gets a null id and starts at the current time.
     */
    fun buildPassModel(): PassUiModel? {
        val tariffId = if (formState.value?.isExisting == true) formState.value?.currentPass?.tariffId else formState.value?.tariff?.id
        if (tariffId == null) return null
        val passMeta = formState.value?.passMeta
        val selectedClass = if (firstClassSelected.get()) UserClassLevel.FIRST else UserClassLevel.SECOND
        val boardingDate = Calendar.getInstance(Locale.getDefault()).timeInMillis
        // Zero or negative values become null, so an unset date is sent as no end date.
        val validUntil = validUntilMillis.value.takeIf { it != null && it > 0 }

        return if (passMeta is PassMetaUiModel.Zones) {
            ZonePass(
                tariffId = tariffId,
                classLevel = selectedClass,
                id = null,
                validFrom = boardingDate,
                zoneIds = selectedZoneIds.value.toTypedArray(),
                validUntil = validUntil
            )
        } else if (passMeta is PassMetaUiModel.Tariff) {
            TariffPass(
                tariffId = tariffId,
                classLevel = selectedClass,
                id = null,
                validFrom = boardingDate,
                validUntil = validUntil
            )
        } else if (passMeta is PassMetaUiModel.Generic) {
            GenericPass(
                tariffId = tariffId,
                classLevel = selectedClass,
                id = null,
                validFrom = boardingDate,
                validUntil = validUntil,
                metaId = passMeta.id,
                displayName = passMeta.displayName
            )
        } else {
            null
        }
    }

    /**
     * The analytics event names the current pass's class for an existing pass, otherwise the
     * metadata's class, and falls back to unknown. Loading is set before the coroutine starts, so
     * the screen shows it at once.
     */
    fun onSaveClicked() {
        val passTypeName =
            if (formState.value?.currentPass != null) formState.value?.currentPass?.javaClass?.simpleName else formState.value?.passMeta?.javaClass?.simpleName
        analyticsEventTracker.sendEvent(AddPassInfoEvent(existing, passTypeName ?: "unknown"))
        uiState.value = PassDetailsUiState.Loading
        viewModelScope.launch {
            val result = savePass()
            (result.exceptionOrNull()?.run {
                Timber.e(this, "On add card error")
                PassDetailsUiState.Error(this.toDomainError())
            } ?: run {
                PassDetailsUiState.PassCreated
            }).also {
                uiState.value = it
            }
        }
    }

    /**
     * Any id other than the first-class radio means second class.
     */
    fun onFirstClassChanged(id: Int) {
        firstClassSelected.set(id == R.id.radio_first_class)
    }

    fun onDateSelected(
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The pass is valid through the picked day, so its end is taken. The month is
        // zero-based, as in Calendar, so 0 means January.
        Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59)
        }.timeInMillis
            .also {
                // Changing this recomputes the date input and, through it, saveEnabled. The
                // millisecond field is never set, so it keeps the value it had at the current
                // time.
                validUntilMillis.value = it
            }
    }

    fun updateForm(passForm: PassForm) {
        // cleared first so that the form below is emitted again
        this.formState.value = null

        // For Generic metadata the class flags decide what is shown. Example: first class only
        // shows the info row and flag one, hides flag two, preselects first class and hides the
        // footer; no class and no end date hide the info row and show the footer.
        val passMeta = passForm.passMeta
        if (passMeta is PassMetaUiModel.Generic) {
            infoVisibility.set(
                if (!passMeta.hasFirstClass && !passMeta.hasSecondClass) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            )
            flagOneVisible.set(passMeta.hasFirstClass)
            flagTwoVisible.set(passMeta.hasSecondClass)
            if (passMeta.hasFirstClass && !passMeta.hasSecondClass) {
                firstClassSelected.set(true)
            }

            footerVisibility.set(
                if (!passMeta.hasSecondClass && !passMeta.hasFirstClass && !passMeta.hasValidTo) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
            // Overwritten below by both the existing and the new branch.
            zonesVisible.set(false)
        } else {
            footerVisibility.set(View.GONE)
            infoVisibility.set(View.VISIBLE)
            flagOneVisible.set(true)
            flagTwoVisible.set(true)
        }

        // this tariff is a special case
        if (passForm.tariff.id == "T-AT-vvv") {
            // Runs after the branches above, so it takes precedence over both.
            infoVisibility.set(View.GONE)
        }

        // Generic metadata supplies its own display name; every other type uses the tariff name.
        if (passForm.passMeta is PassMetaUiModel.Generic) {
            displayName.set(passForm.passMeta.displayName)
        } else {
            displayName.set(passForm.tariff.name)
        }

        // For an existing pass, the class, end date and zone ids come from the current pass, and
        // zones are shown only when that pass is a ZonePass.
        if (passForm.isExisting) {
            zonesVisible.set(passForm.currentPass is ZonePass)
            passForm.currentPass?.let {
                firstClassSelected.set(it.classLevel == UserClassLevel.FIRST)
                it.validUntil?.also { validUntilMillis.value = it.toLong() }
                (it as? ZonePass)?.apply {
                    // Zone ids joined by spaces; replaced below by zone names when selectedZones
                    // is present.
                    zoneSummary.set(zoneIds.joinToString(" "))
                }
            }
            deleteVisibility.set(View.VISIBLE)
            saveButtonText.set(R.string.GenericSave)
        } else {
            zonesVisible.set(passMeta is PassMetaUiModel.Zones)
            deleteVisibility.set(View.GONE)
            saveButtonText.set(R.string.SelvaFenAddPass)
        }
        // Left unchanged when selectedZones is null, so earlier ids stay. It is set before
        // formState so that canSave sees the new zones when the form is emitted.
        passForm.selectedZones?.run {
            selectedZoneIds.value = map { it.id }
            zoneSummary.set(this.joinToString(" ") { zoneName(it) })
        }
        this.formState.value = passForm
    }

    /**
     * With no form or no holder, the state goes straight to Error and nothing is launched.
     * Otherwise it calls linkPass with the given id and holder, emitting PassDeleted on success,
     * and on failure a domain error, or ApiError when no exception is present.
     */
    fun deletePass(passId: String) {
        formState.value?.passHolder?.also { holder ->
            viewModelScope.launch(eventStream) {
                uiState.value = PassDetailsUiState.Loading

                val passHolderRaw = passHolderDomainMapper.toPassHolder(holder)
                val deletePassResult = deletePass.linkPass(passId, passHolderRaw)
                if (deletePassResult.isSuccess) {
                    uiState.emit(PassDetailsUiState.PassDeleted)
                } else {
                    uiState.emit(PassDetailsUiState.Error(deletePassResult.exceptionOrNull()?.run { this.toDomainError() } ?: ApiError()))
                }
            }
        } ?: run { uiState.value = PassDetailsUiState.Error(UnknownTypeEditorProvider()) }
    }

    fun getDisplayName(): ObservableField<String> {
        return displayName
    }

    fun getEvents(): MutableLiveData<Any> {
        return eventLiveData
    }

    /**
     * Returns the same flow as dateInputData.
     */
    fun getPassModel(): StateFlow<DateInputData> {
        return passModel
    }

    fun getUiState(): StateFlow<PassDetailsUiState> {
        return uiState
    }
}
