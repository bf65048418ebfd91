/*
 * Drives the journey screen by merging two streams into one JourneyViewState flow: SDK states from
 * the tracking repository and closed-journey results from ObserveClosedJourneyUpdates. Both are
 * collected in viewModelScope from init onward. Checking-out, closed and closing SDK states
 * publish journey states, while a tracking state starts a checkout that uses the warning flag from
 * the saved navigation arguments. A separate snack-bar state starts IDLE and turns SHOWN after ten
 * seconds unless hideSnackBar cancels that job first; resetSnackBar returns it to IDLE.
 */
package com.zalririx.androidkit.journey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import checkout.CheckOut
import closedjourney.ObserveClosedJourneyUpdates
import com.zalririx.androidkit.journey.details.model.SnackBarUiState
import com.zalririx.androidkit.journey.domain.model.JourneyState
import com.zalririx.androidkit.journey.domain.model.JourneyStateError
import com.zalririx.androidkit.journey.domain.model.JourneyViewState
import com.zalririx.androidkit.sdk.domain.journey.JourneyData
import com.zalririx.common.domain.model.SdkState
import com.zalririx.sdk.api.services.HistoricalDataProvider
import timber.log.Timber
import app.network6.NetworkStatePort
import snackbar.SnackBarMessage
import app.repository.TrackerRepository as SdkTrackingRepository
import watch.WatchJourneyResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class JourneyViewModel(
    networkStatePort: NetworkStatePort,
    sdkTrackingRepository: SdkTrackingRepository,
    observeClosedJourneyUpdates: ObserveClosedJourneyUpdates,
    savedStateHandle: SavedStateHandle,
    checkOut: CheckOut,
) : ViewModel() {
    private val networkState = networkStatePort
    private val savedState: SavedStateHandle

    /**
     * Current [SdkState] of the tracking repository as a hot StateFlow, shared while subscribed.
     * It is null until the first state is emitted.
     */
    val sdkStateFlow: StateFlow<SdkState?>
    val snackBarEvents: MutableLiveData<SnackBarMessage?> = MutableLiveData<SnackBarMessage?>()
    private val checkOutUseCase: CheckOut

    private var snackBarState: MutableStateFlow<SnackBarUiState> =
        MutableStateFlow(SnackBarUiState.IDLE)
    /**
     * Started in init, so it is set from construction onward; hideSnackBar and onCleared cancel
     * it.
     */
    var hideSnackBarJob: Job?
        private set

    val snackBarStateFlow: StateFlow<SnackBarUiState> = snackBarState

    private var journeyViewState: MutableStateFlow<JourneyViewState> =
        MutableStateFlow(JourneyViewState.Default)

    val journeyViewStateFlow: StateFlow<JourneyViewState> = journeyViewState

    init {
        savedState = savedStateHandle
        checkOutUseCase = checkOut

        // WhileSubscribed shares only while there are collectors, but the launchIn below keeps one
        // for the life of viewModelScope; filterNotNull then drops the initial null.
        sdkStateFlow = sdkTrackingRepository.observeTicket().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )

        sdkTrackingRepository.start()

        hideSnackBarJob =
            viewModelScope.launch {
                // Ten seconds after construction the snack bar turns SHOWN, unless hideSnackBar
                // has already cancelled this job.
                delay(10000L)
                snackBarState.value = SnackBarUiState.SHOWN
            }

        sdkStateFlow.filterNotNull()
            .onEach(::handleSdkState)
            .launchIn(viewModelScope)

        observeClosedJourneyUpdates.observe()
            .onEach(::handleClosedJourneyEvents)
            .launchIn(viewModelScope)
    }

    val snackBarObserver = Observer<Boolean> { snackBarVisible ->
        setSnackBarVisible(snackBarVisible)
    }

    val networkStateLiveData
        get() = networkState.networkState()

    private fun handleClosedJourneyEvents(journeyStatus: WatchJourneyResult) {
        val journeyData: JourneyData? = journeyStatus.journeyData
        val isDataProvided: Boolean = journeyStatus.status == HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED

        // Statuses that carry no error, including a null status, map to null so that the data or
        // the current state decides; every other status maps to an error.
        val journeyError: JourneyStateError? = when (journeyStatus.status) {
            HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED,
            HistoricalDataProvider.Status.TRACKER_STILL_ACTIVE,
            null,
            -> null

            HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST -> JourneyStateError.NO_JOURNEY
            HistoricalDataProvider.Status.TRACKER_NOT_FOUND -> JourneyStateError.GENERIC
            HistoricalDataProvider.Status.TIMEOUT -> JourneyStateError.TIMEOUT
            HistoricalDataProvider.Status.UNKNOWN_ERROR -> JourneyStateError.GENERIC
        }

        // An error wins over data: TIMEOUT with journey data still yields Error(TIMEOUT), while
        // TRACKER_STILL_ACTIVE with data yields Data(ClosedWithJourneyData(false, data)), because
        // isDataProvided is true only for JOURNEY_DATA_PROVIDED.
        val newJourneyViewState =
            if (journeyError != null) {
                JourneyViewState.Error(journeyError)
            } else if (journeyData != null) {
                JourneyViewState.Data(
                    JourneyState.ClosedWithJourneyData(isDataProvided, journeyData),
                )
            } else {
                // With no error and no data the current state is kept, and a StateFlow ignores a
                // value equal to its current one, so collectors see no update.
                journeyViewState.value
            }

        Timber
            .d("handleClosedJourneyEvents  error: $journeyError, isDataProvided: $isDataProvided, journeyData: $journeyData, newJourneyViewState: $newJourneyViewState")

        journeyViewState.tryEmit(newJourneyViewState)
    }

    private fun handleSdkState(sdkState: SdkState) {
        Timber.d("handle SdkState: $sdkState")
        // Checking-out, closed and closing states become journey states, while a tracking state
        // only triggers a checkout and publishes nothing itself.
        when (sdkState) {
            is SdkState.SdkStateCheckingOut -> {
                publishJourneyState(
                    JourneyState.CheckingOut(
                        sdkState.data,
                    ),
                )
            }

            is SdkState.SdkStateClosed -> {
                publishJourneyState(JourneyState.Closed(sdkState.data, null))
            }

            SdkState.SdkStateClosing -> {
                publishJourneyState(JourneyState.Closing)
            }

            is SdkState.SdkStateTracking -> {
                checkOutWhenTracking()
            }

            else -> {
                // Any other state is logged and leaves the view state unchanged.
                Timber.d("Ignored sdk state: $sdkState")
            }
        }
    }

    private fun setSnackBarVisible(snackBarVisible: Boolean) {
        // When the snack bar is visible and a message is held, m gets null; when it is hidden, m
        // gets a new SnackBarMessage; when it is visible with no message, neither branch runs.
        if (snackBarVisible && snackBarEvents.value is SnackBarMessage) {
            snackBarEvents.m(null)
        } else if (!snackBarVisible) {
            snackBarEvents.m(
                SnackBarMessage(),
            )
        }
    }

    /**
     * Checks out from the currently running journey, passing whether the checkout
     * comes from a warning according to the saved navigation arguments.
     */
    private fun checkOutWhenTracking() {
        // Each tracking state launches its own checkout, so repeated tracking emissions call
        // execute again; the flag is read from saved state when each coroutine runs.
        viewModelScope.launch {
            val shownWarning = JourneyArgs.fromSavedStateHandle(savedState).isFromWarning
            Timber.d("Checkout, is from warning: $shownWarning")
            checkOutUseCase.execute(shownWarning)
        }
    }

    private fun publishJourneyState(newJourneyState: JourneyState) {
        Timber.d("handleSdkState journeyState: $newJourneyState")
        journeyViewState.tryEmit(JourneyViewState.Data(newJourneyState))
    }

    companion object

    /**
     * Sets IDLE without touching hideSnackBarJob, so a delay that is still pending can later
     * switch the state to SHOWN.
     */
    fun resetSnackBar() {
        snackBarState.value = SnackBarUiState.IDLE
    }

    override fun onCleared() {
        super.onCleared()
        hideSnackBarJob?.cancel()
    }

    fun hideSnackBar() {
        // Cancelling first stops the pending delay from overwriting HIDDEN with SHOWN later.
        hideSnackBarJob?.cancel()
        snackBarState.value = SnackBarUiState.HIDDEN
    }
}
