/*
 * Drives a check-in slider from SDK state updates. onSdkStateChanged resolves eligibility and maps
 * the state into checkInState, which feeds sliderState; the slider model also depends on whether
 * the current community has a payment provider. Tracking states also run a once-per-second
 * coroutine that publishes elapsed time to trackingTime. Check-in and check-out requests go out as
 * one-shot ViewAction events, and check-in also reports analytics. Coroutines launched with this
 * view model in their context pass failures to handleException, which disables the slider.
 */
package app.checkin

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.ContextElement as CoroutineErrorHandler
import app.error2.ApiError
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.checkin.usecase.CheckInEligibility
import app.checkin.usecase.CheckInEventReporter
import app.checkin.usecase.CheckInParametersProvider
import app.checkin.usecase.JourneyEndUseCase
import app.checkin.usecase.JourneyHistoryChecker
import app.repository.CommunityRepository
import app.time.DateTimeProvider
import checkin.presentation.CheckInSliderMapper
import com.zalririx.androidkit.travel.checkin.model.CheckInSliderUiModel
import checkin.presentation.CheckInStateMapper
import checkin.presentation.TimeLabelMapper
import com.zalririx.common.domain.model.CheckInParameters
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.ui.model.LabelUiModel
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import timber.log.Timber
internal class CheckInViewModel(
    private val trackingTimeMapper: TimeLabelMapper,
    private val sliderStateMapper: CheckInStateMapper,
    private val sliderUiModelMapper: CheckInSliderMapper,
    private val checkInParamsProvider: CheckInParametersProvider,
    private val logCheckIn: CheckInEventReporter,
    private val logFirstJourney: JourneyHistoryChecker,
    private val dateTimeProvider: DateTimeProvider,
    private val canUserCheckIn: CheckInEligibility,
    private val communitiesRepository: CommunityRepository,
    private val checkOutUseCase: JourneyEndUseCase
) : ViewModel(), CoroutineErrorHandler {

    val checkInState = MutableLiveData<TrackingState>()
    /**
     * Every new checkInState value, including the first, rebuilds the slider UI model, and a null
     * value maps to Disabled.
     */
    val sliderState = MediatorLiveData<CheckInSliderUiModel>().apply {
        addSource(checkInState) {
            updateSliderAvailability(it)
        }
    }

    val trackingTime = MutableLiveData<LabelUiModel>()
    private val errors = MutableLiveData<ErrorMessage?>()
    val events = SingleLiveEvent<ViewAction>()

    private var trackingJob: Job? = null
    /**
     * sliderStateOrder numbers each onSdkStateChanged call, and appliedSliderStateOrder holds the
     * highest number already written to checkInState. A coroutine that finishes late for an older
     * state therefore cannot overwrite a newer one.
     */
    private var sliderStateOrder = 0
    private var appliedSliderStateOrder = 0

    private var communityName: String? = null
    /**
     * Holds the last ready state seen, so that a later equal ready state skips the eligibility
     * check.
     */
    private var readySdkState: SdkState.SdkStateReady? = null

    private fun startTrackingTimer(startTime: Long?) = viewModelScope.launch {
        // Update the tracking time label every second
        while (viewModelScope.isActive) {
            // A null start time exits the loop at once and leaves the previous label in place.
            startTime ?: break
            val elapsedTime = elapsedSince(startTime)
            trackingTime.value = trackingTimeMapper.toLabel(elapsedTime)
            delay(1.seconds)
        }
    }

    private suspend fun applySliderState(sdkState: SdkState, isReadySdkState: Boolean, order: Int) {
        // A state equal to the stored ready state counts as allowed without asking
        // CheckInEligibility.
        var isCheckInAllowed = if (isReadySdkState) {
            true
        } else {
            canUserCheckIn.isCheckInAllowed(sdkState)
        }

        // Warning-only updates never change the slider. For example, if call 4 applies before call
        // 3, appliedSliderStateOrder becomes 4 and the late result of call 3 is dropped.
        if (sdkState !is SdkState.SdkStateWarningsChanged && order > appliedSliderStateOrder) {
            appliedSliderStateOrder = order
            val state = sliderStateMapper.toCheckInState(sdkState, isCheckInAllowed)
            Timber.i("Updating slider state: $state, canCheckIn: $isCheckInAllowed, sdkState: $sdkState")
            checkInState.value = state
        }
    }

    private fun updateSliderAvailability(state: TrackingState?) {
        viewModelScope.launch {
            // Takes only the community the flow currently emits, so the model is rebuilt only when
            // checkInState changes or a community is selected.
            val community = communitiesRepository.communityFlow().first()
            val sliderPaymentFirstTitleEnabled = community.hasPaymentProvider

            sliderState.value = sliderUiModelMapper.toUiModel(
                state ?: TrackingState.Disabled,
                sliderPaymentFirstTitleEnabled
            )
        }
    }

    private fun updateTrackingTime(sdkState: SdkState) {
        Timber.i("Slider tracking time update sdkState: $sdkState")
        when (sdkState) {
            is SdkState.SdkStateTracking -> {
                // start new timer
                sdkState.trackerDetails?.let { trackerDetails ->
                    trackingJob?.cancel()

                    val startTime = trackerDetails.trackerStartTime?.value
                    trackingJob = startTrackingTimer(startTime)
                }
            }

            is SdkState.SdkStateWarningsChanged -> {
                // ignore
                Timber.i("Sdk Warning changed state")
            }

            else -> {
                // cancel tracking timer
                trackingJob?.cancel()
            }
        }
    }

    private fun performCheckIn() {
        // Failures while building parameters, such as a missing station, go to handleException.
        viewModelScope.launch(this) {
            val checkInParameters = checkInParamsProvider.buildCheckInParameters()
            events.value = ViewAction.CheckIn(checkInParameters)
            val communityId = checkInParameters.communityId.value
            // Falls back to the community id when no name is stored.
            val communityName: String = communityName ?: communityId

            logCheckIn.reportCheckIn(communityId, communityName)
            logFirstJourney.logIfNoJourneys(communityId)
        }
    }

    private fun elapsedSince(startTime: Long): Long {
        // The value is clamped at zero, so a start time ahead of the clock shows no negative time.
        // For example, now 1000 ms and start 1500 ms gives 0.
        val elapsed = maxOf(dateTimeProvider.epochMillis - startTime, 0L)
        return elapsed
    }

    fun disableCheckIn() {
        checkInState.value = TrackingState.Disabled
    }

    fun checkOut(shouldCheckIn: Boolean) {
        viewModelScope.launch {
            if (shouldCheckIn) {
                // performCheckIn launches its own coroutine with the error handler, so this call
                // returns at once.
                performCheckIn()
            } else {
                events.value = ViewAction.CheckOut
                checkOutUseCase.endJourney()
            }
        }
    }

    fun onSdkStateChanged(sdkState: SdkState) {
        val order = ++sliderStateOrder
        viewModelScope.launch(this) {
            // The comparison runs before storing, so the first ready state always goes through the
            // eligibility check.
            val isReadySdkState = sdkState == readySdkState
            applySliderState(sdkState, isReadySdkState, order)

            if (sdkState is SdkState.SdkStateReady) {
                readySdkState = sdkState
            }
        }
        // This runs synchronously, so the timer may change before the slider coroutine finishes.
        updateTrackingTime(sdkState)
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        checkInState.value = TrackingState.Disabled
        // A ConversionException supplies its own message, a missing station supplies its report,
        // and anything else becomes a generic ApiError.
        when (exception) {
            is ConversionException -> errors.value = exception.errorMessage
            is CheckInParametersProvider.CheckInError2.MissingStationError -> errors.value =
                exception.report

            else -> errors.value = ApiError()
        }
    }

    fun onCommunitySelected(community: Community) {
        // Only the first selected community is stored, and later selections only refresh the
        // slider.
        if (communityName == null) {
            communityName = community.id.value
        }
        updateSliderAvailability(checkInState.value)
    }

    override fun onCleared() {
        trackingJob?.cancel()
        super.onCleared()
    }

    sealed class ViewAction {
        data class CheckIn(val checkInParameters: CheckInParameters) : ViewAction()
        data object CheckOut : ViewAction()
    }
}
