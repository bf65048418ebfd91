/*
 * Drives the journey screen's state from two streams and owns a delayed snack bar. Non-null
 * tracker states from the repository are mapped to JourneyViewState, or, while still tracking,
 * they trigger the end-of-journey use case. Closed-journey results from the profile flow are
 * mapped to errors or closed data. Both flows are collected in viewModelScope from init. The snack
 * bar state moves from IDLE to SHOWN after a fixed delay unless hideSnackBar cancels the job
 * first, while a separate connection warning is toggled through loadingLiveData.
 */
package journey

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkin.usecase.JourneyEndUseCase
import app.solneno.JourneyConnectionWarningDialog
import timber.log.Timber
import app.network6.NetworkStatePort
import app.repository.TrackerRepository
import app.tracking.profile.ProfileFlowProvider
import com.zalririx.androidkit.journey.details.model.SnackBarUiState
import com.zalririx.androidkit.journey.domain.model.JourneyState
import com.zalririx.androidkit.journey.domain.model.JourneyStateError
import com.zalririx.androidkit.journey.domain.model.JourneyViewState
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.SdkState
import com.zalririx.sdk.api.services.HistoricalDataProvider
import journey.watch.WatchJourneyResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Suppress("OPT_IN_USAGE")
internal class JourneyViewModel(
    private val networkStatePort: NetworkStatePort,
    sdkTrackingRepository: TrackerRepository,
    observeClosedJourneyUpdates: ProfileFlowProvider,
    private val savedStateHandle: SavedStateHandle,
    private val checkOut: JourneyEndUseCase,
) : ViewModel() {

    /**
     * Uses WhileSubscribed with a null seed; the collector started in init subscribes at once, so
     * upstream stays active for the life of viewModelScope.
     */
    val trackingState: StateFlow<SdkState?> =
        sdkTrackingRepository.observeTicket().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Holds a dialog while the connection warning should show and null otherwise; in this class
     * only updateProgressVisibility writes it.
     */
    val snackBarLiveData = MediatorLiveData<JourneyConnectionWarningDialog?>()

    private val snackBarState = MutableStateFlow(SnackBarUiState.IDLE)
    val snackBarStateFlow: StateFlow<SnackBarUiState> = snackBarState

    private val journeyViewState = MutableStateFlow<JourneyViewState>(JourneyViewState.Default)
    val journeyViewStateFlow: StateFlow<JourneyViewState> = journeyViewState

    /**
     * Once cancelled, by hideSnackBar or onCleared, the SHOWN update never happens.
     */
    var closingJob: Job? = null
        private set

    init {
        sdkTrackingRepository.stopTracking()

        // Shows the snack bar after ten seconds
        closingJob = viewModelScope.launch {
            delay(10000)
            snackBarState.value = SnackBarUiState.SHOWN
        }

        // filterNotNull drops the stateIn seed, so only real states reach handleSdkState.
        trackingState
            .filterNotNull()
            .mapLatest(::handleSdkState)
            .launchIn(viewModelScope)

        observeClosedJourneyUpdates.profileFlow
            .mapLatest(::handleClosedJourneyEvents)
            .launchIn(viewModelScope)
    }

    /**
     * Launches a coroutine that reads the argument, defaulting to false when absent, and passes it
     * to endJourney; this runs again on every tracking state received.
     */
    private fun checkIsFromWarning() {
        viewModelScope.launch {
            val isFromWarning = JourneyFragmentArgs.fromSavedStateHandle(savedStateHandle)
                .fromCheckoutWarning
            Timber.d("Checkout, is from warning: $isFromWarning")
            checkOut.endJourney(isFromWarning)
        }
    }

    private fun handleJourneyState(journeyState: JourneyState) {
        Timber.d("handleSdkState journeyState: $journeyState")
        // tryEmit on a MutableStateFlow always succeeds and replaces the value; an equal value
        // doesn't notify collectors again.
        journeyViewState.tryEmit(JourneyViewState.Data(journeyState))
    }

    private fun handleClosedJourneyEvents(result: WatchJourneyResult) {
        val journeyData: JourneyData? = result.journey
        // True only for JOURNEY_DATA_PROVIDED; it travels with the data to set apart provided data
        // from data seen with another non-error status.
        val isDataProvided = result.status == HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED
        var journeyStateError : JourneyStateError? = when (result.status) {
            HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST -> JourneyStateError.NO_JOURNEY
            HistoricalDataProvider.Status.TRACKER_NOT_FOUND,
            HistoricalDataProvider.Status.UNKNOWN_ERROR -> JourneyStateError.GENERIC

            HistoricalDataProvider.Status.TIMEOUT -> JourneyStateError.TIMEOUT
            HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED,
            HistoricalDataProvider.Status.TRACKER_STILL_ACTIVE,
            null -> null
        }

        // An error takes precedence over data. Example: TIMEOUT with data gives Error(TIMEOUT);
        // TRACKER_STILL_ACTIVE with data gives Data(ClosedWithJourneyData(false, data));
        // TRACKER_STILL_ACTIVE without data re-emits the current state.
        val newJourneyViewState = when {
            journeyStateError != null -> JourneyViewState.Error(journeyStateError)
            journeyData != null -> {
                JourneyViewState.Data(
                    JourneyState.ClosedWithJourneyData(
                        isDataProvided, journeyData
                    )
                )
            }

            else -> journeyViewState.value
        }
        Timber.d("handleClosedJourneyEvents  error: $journeyStateError, isDataProvided: $isDataProvided, journeyData: $journeyData, newJourneyViewState: $newJourneyViewState")
        journeyViewState.tryEmit(newJourneyViewState)
    }

    private fun handleSdkState(state: SdkState) {
        Timber.d("handle SdkState: $state")
        // Tracking changes no view state and only calls checkIsFromWarning; states not listed are
        // logged and ignored.
        when (state) {
            is SdkState.SdkStateCheckingOut -> {
                handleJourneyState(JourneyState.CheckingOut(state.getPrimaryReason()))
            }
            is SdkState.SdkStateClosed -> handleJourneyState(JourneyState.Closed)
            SdkState.SdkStateClosing -> handleJourneyState(JourneyState.Closing)
            is SdkState.SdkStateTracking -> {
                checkIsFromWarning()
            }
            else -> Timber.d("Ignored sdk state: $state")
        }
    }

    /**
     * The loading visibility drives the connection warning inversely: hidden loading shows it.
     */
    val loadingLiveData = Observer<Boolean> { isVisible ->
        updateProgressVisibility(isVisible)
    }

    /**
     * This is a getter, so each read calls networkState() on the port again.
     */
    val networkStateLiveData: MutableLiveData<Boolean>
        get() = networkStatePort.networkState()

    override fun onCleared() {
        super.onCleared()
        closingJob?.cancel()
    }

    private fun updateProgressVisibility(isVisible: Boolean) {
        // true clears the warning only when one is set; false always sets a new dialog instance.
        // Both use setValue, so calls must be made on the main thread.
        if (isVisible && snackBarLiveData.value is JourneyConnectionWarningDialog) {
            snackBarLiveData.value = null
        } else if (!isVisible) {
            snackBarLiveData.value = JourneyConnectionWarningDialog()
        }
    }

    fun hideSnackBar() {
        // Cancelling first stops a pending SHOWN update from overwriting HIDDEN.
        closingJob?.cancel()
        snackBarState.value = SnackBarUiState.HIDDEN
    }

    fun resetSnackBar() {
        // Returns to IDLE without restarting the delayed job, so SHOWN is not set again
        // automatically.
        snackBarState.value = SnackBarUiState.IDLE
    }

    companion object

}
