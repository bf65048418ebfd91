/*
 * Drives the half-fare pass screen through data-binding observables and LiveData. bindPassForm is
 * the entry point: it stores the form, fills the name and birth date, sets the status icon and
 * title, and then launches loadPasses. loadPasses asks the repository for the holder's passes and
 * exposes a CalsaRa card when one is found. navigateToCalsaRa and deletePassById read the stored
 * form, so they only act after bindPassForm. The analytics event sent during bindPassForm reads
 * the existing flag, so setExisting has to be called first to affect it.
 */
package pass.halffare

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventSender
import app.analytics.event.AddPassInfoEvent
import app.companions.usecase.PassLinker
import app.dateutil.IsoDateFormatter
import app.error2.ApiError
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.navigation2.ResultNavigator
import app.pass.mapper.PassHolderMapper
import app.pass.mapper.CalsaRaUiMapper
import app.repository.PassRepository
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.PassId
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import format.DateFormatter
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import pass.details.PassListItem

class HalfFarePassViewModel internal constructor(
    private val passRepository: PassRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val dateFormatter: DateFormatter,
    private val deletePass: PassLinker,
    private val isoMapper: IsoDateFormatter,
    private val passHolderDomainMapper: PassHolderMapper,
    private val calsaRaTravelCardMapper: CalsaRaUiMapper
) : ViewModel() {

    /**
     * This is set only when a CalsaRa pass is found, and a later load that finds none leaves the
     * old value in place.
     */
    val calsaRaUiState = MutableLiveData<PassListItem>()
    /**
     * One-shot navigation events for the fragment to observe.
     */
    val navigationCommands = SingleLiveEvent<ResultNavigator>()
    val displayName = ObservableField<String>()
    val dateOfBirth = ObservableField<String>()
    /**
     * Starts hidden. loadPasses hides it on both success and failure, and deletePassById shows it.
     */
    val progressVisibility = ObservableInt(View.GONE)
    /**
     * These defaults show the "added" state until updateHalfFareStatus runs.
     */
    val statusIconRes = ObservableInt(R.drawable.ic_tick_circle_green)
    val statusTitleRes = ObservableInt(R.string.HalfFareAddedTitle)
    val calsaRaAvailable = ObservableBoolean(false)
    /**
     * Holds the domain error from a failed pass load.
     */
    val errorMessage = ObservableField<ErrorMessage>()

    /**
     * private fields
     */

    private var existing = false
    private var passForm: PassForm? = null
    /**
     * Once this is true, later calls to updateHalfFareStatus show the card title and send no
     * further analytics event.
     */
    private var fareAddedShown: Boolean = false
    /**
     * The last loaded card, or null when the last load found none.
     */
    private var calsaRa: CalsaRaUiModel? = null

    /**
     * private functions
     */

    private fun loadPasses(passHolder: PassHolderUiModel) {
        // The coroutine runs in viewModelScope, so clearing the ViewModel cancels a pending load.
        viewModelScope.launch {
            val holder = passHolderDomainMapper.toPassHolder(passHolder)
            // The repository returns a Result, and each branch below hides the progress indicator
            // before it updates anything else.
            passRepository.setPassActive(false, passHolder = holder)
                .onSuccess { passList ->
                    progressVisibility.set(View.GONE)
                    // Only the first pass with this tariff is considered; if it is not a
                    // Pass.CalsaRa, the card counts as absent.
                    val pass = passList.firstOrNull { it.tariffId.value == "T-CH-calsara" } as? Pass.CalsaRa
                    if (pass != null) {
                        calsaRaAvailable.set(true)
                        val travelCard = calsaRaTravelCardMapper.toUiModel(pass)
                        calsaRaUiState.value = PassListItem.CalsaRaItem(pass = travelCard)
                        // Stored so navigateToCalsaRa carries the loaded card in the copied
                        // form.
                        setCalsaRa(calsaRa = travelCard)
                    } else {
                        calsaRaAvailable.set(false)
                        setCalsaRa(calsaRa = null)
                    }
                }.onFailure { error ->
                    progressVisibility.set(View.GONE)
                    errorMessage.set(error.toDomainError())
                }
        }
    }

    private fun updateHalfFareStatus(isExisting: Boolean) {
        // For example, a first bind with isExisting false shows the tick icon and the added title
        // and sends one event. A second bind with the same form finds fareAddedShown true, so it
        // shows the card icon and title instead.
        if (isExisting || fareAddedShown) {
            statusIconRes.set(R.drawable.ic_illu_clouds_cards_passes_dark)
            statusTitleRes.set(R.string.HalfFareCardTitle)
        } else {
            fareAddedShown = true
            statusIconRes.set(R.drawable.ic_tick_circle_green)
            statusTitleRes.set(R.string.HalfFareAddedTitle)
            // bindPassForm has already stored the form by this point. The pass type is the class
            // simple name of currentPass, or "unknown" when currentPass is null.
            val passType = passForm?.currentPass?.javaClass?.simpleName ?: "unknown"
            analyticsEventTracker.sendEvent(event = AddPassInfoEvent(isFromRegistration = existing, passType = passType))
        }
    }

    /**
     * public functions
     */

    suspend fun deletePassById(tariffId: String): Result<Unit> {
        // Without a bound form there is no holder, so this returns a failure without touching the
        // progress indicator.
        val holder = passForm?.passHolder
        return if (holder != null) {
            progressVisibility.set(View.VISIBLE)
            val passId = PassId(tariffId)
            val passHolderDomain = passHolderDomainMapper.toPassHolder(holder)
            // map discards the value returned by linkPass and keeps only success or failure.
            deletePass.linkPass(passId.value, passHolderDomain).map { }
        } else {
            Result.failure(ConversionException(ApiError()))
        }
    }

    fun navigateToCalsaRa() {
        // Does nothing until bindPassForm has run; the form is copied with the latest calsaRa.
        passForm?.let { navigationCommands.value = HalfFareNavigation.ToCalsaRaNavDirection(passForm = it.copy(currentPass = calsaRa)) }
    }

    /**
     * Only the analytics event reads this flag, as isFromRegistration.
     */
    fun setExisting(existing: Boolean) {
        this.existing = existing
    }

    fun bindPassForm(passForm: PassForm) {
        this.passForm = passForm
        displayName.set(passForm.passHolder.displayName)
        // The date of birth is optional, and when it is null the dateOfBirth field keeps its
        // previous value.
        val dateOfBirthStr = passForm.passHolder.dateOfBirth
        if (dateOfBirthStr != null) {
            // A date that fails to normalize is not shown; the status update and pass loading
            // below still run.
            val iso = isoMapper.normalizeIsoDate(dateOfBirthStr)
            if (iso != null) dateOfBirth.set(dateFormatter.formatIso8601Date(ISO8601Date(iso)))
        }
        // The status is set synchronously, before the asynchronous pass load starts.
        updateHalfFareStatus(isExisting = passForm.isExisting)
        loadPasses(passForm.passHolder)
    }

    /**
     * Public so callers can replace the card that navigateToCalsaRa will pass along.
     */
    fun setCalsaRa(calsaRa: CalsaRaUiModel?) {
        this.calsaRa = calsaRa
    }
}
