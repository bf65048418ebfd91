/*
 * Drives a check-in slider from SDK state updates. Each incoming SdkState is mapped to a
 * SliderState, and a mediator combines that state with the community's payment-provider flag into
 * the UI model. While the SDK is tracking with a start time, a coroutine republishes the tracking
 * time every second. A user toggle either loads check-in parameters, emits CheckIn and logs it, or
 * runs checkout and emits CheckOut. Coroutines launched with this view model as their handler
 * disable the slider and record an error when they fail.
 */
package com.zalririx.androidkit.travel.checkin

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalririx.common.domain.model.CheckInParameters
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.TrackerDetails

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import nd.SliderState

import od.SliderStateMapper
import od.SliderUiModelMapper
import od.TrackingTimeMapper

import ag.DateTimeProvider

import cg.UnknownError

import fg.TrackerException

import timber.log.Timber
import pd.CanUserCheckIn
import pd.GetCheckInParams
import pd.LogCheckIn
import pd.LogFirstJourney

import qe.CoroutineErrorHandler

import rg.CheckOutUseCase

import app.repository.CommunityRepository as CommunitiesRepository

import livedata.SingleLiveEvent

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

class CheckInSliderViewModel(
    private val trackingTimeMapper: TrackingTimeMapper,
    private val sliderStateMapper: SliderStateMapper,
    private val sliderUiModelMapper: SliderUiModelMapper,
    private val getCheckInParams: GetCheckInParams,
    private val logCheckIn: LogCheckIn,
    private val logFirstJourney: LogFirstJourney,
    private val dateTimeProvider: DateTimeProvider,
    private val canUserCheckIn: CanUserCheckIn,
    private val communitiesRepository: CommunitiesRepository,
    private val checkOut: CheckOutUseCase,
) : ViewModel(), CoroutineErrorHandler {

    sealed class ViewAction {
        data class CheckIn(val checkInParameters: CheckInParameters) : ViewAction()
        data object CheckOut : ViewAction()
    }

    val sliderState = MutableLiveData<SliderState?>()
    val trackingTime = MutableLiveData<Pair<Int, Int>?>()
    /**
     * Recomputed whenever sliderState changes, through the source added in init, and again on
     * every setCommunity call.
     */
    val sliderUiModel = MediatorLiveData<SliderUiModel?>()
    private val errors = MutableLiveData<Throwable>()
    val viewActions = SingleLiveEvent<ViewAction>()

    /**
     * At most one time loop runs at a time; each new tracking state cancels the old loop before
     * starting another.
     */
    private var timeJob: Job? = null

    /**
     * Only the first community passed to setCommunity is kept; later ones do not overwrite it.
     */
    private var communityId: String? = null
    /**
     * The last ready state seen, used to skip the canUserCheckIn call when the same ready state
     * arrives again.
     */
    private var readyState: SdkState.SdkStateReady? = null

    init {
        sliderUiModel.addSource(sliderState) { publishSliderState(it) }
    }

    /**
     * The loop ends when calculate returns null. If the first call returns null, no tracking time
     * is published at all.
     */
    private fun startTrackingTimeLoop(calculate: () -> Long?): Job {
        return viewModelScope.launch {
            var remainingSeconds = calculate()
            while (remainingSeconds != null) {
                trackingTime.value = trackingTimeMapper.map(remainingSeconds)
                delay(1.seconds)
                remainingSeconds = calculate()
            }
        }
    }

    private fun trackerRemainingSeconds(
        trackerDetails: TrackerDetails,
    ): Long? = trackerDetails.startTime?.let { startTime ->
        (dateTimeProvider.now() - startTime).coerceAtLeast(0L)
    }

    private suspend fun updateSliderState(
        sdkState: SdkState,
        lastReadyStateDidNotChange: Boolean,
    ) {
        // The check is only asked for when the ready state has changed
        val canCheckIn = lastReadyStateDidNotChange || canUserCheckIn.check(sdkState)

        when (sdkState) {
            is SdkState.SdkStateWarningsChanged -> Unit
            else -> {
                sliderStateMapper.map(sdkState, canCheckIn).let {
                    Timber.i("Updating slider state: $it, canCheckIn: $canCheckIn, sdkState: $sdkState")
                    sliderState.value = it
                }
            }
        }
    }

    private fun publishSliderState(sliderState: SliderState?) {
        viewModelScope.launch {
            // Reads only the current first emission of the community flow. A null slider state is
            // shown as Disabled.
            val appConfig = communitiesRepository.communityFlow().first()
            val hasPaymentProvider = appConfig.hasPaymentProvider
            sliderUiModel.value = sliderUiModelMapper.toUiModel(
                sliderState = sliderState ?: SliderState.Disabled,
                hasPaymentProvider
            )
        }
    }

    private fun updateTrackingTime(sdkState: SdkState?) {
        Timber.i("Slider tracking time update sdkState: $sdkState")
        when (sdkState) {
            is SdkState.SdkStateTracking -> sdkState.trackerDetails?.let {
                timeJob?.cancel()
                timeJob = startTrackingTimeLoop { trackerRemainingSeconds(it) }
            }

            is SdkState.SdkStateWarningsChanged -> Timber.i("Sdk Warning changed state")
            else -> timeJob?.cancel()
        }
    }

    private fun startCheckIn() {
        // Passing this as the context element routes failures in loading or logging to
        // handleException.
        viewModelScope.launch(this) {
            val checkInParams = getCheckInParams.load()

            viewActions.value = ViewAction.CheckIn(checkInParams)

            val checkInCommunityId = checkInParams.id
            // Falls back to the check-in id when no community has been set yet.
            logCheckIn.log(checkInCommunityId, communityId ?: checkInCommunityId)
            logFirstJourney.logIfFirst(checkInCommunityId)
        }
    }

    fun setCommunity(community: Community) {
        if (this.communityId == null) this.communityId = community.id
        publishSliderState(sliderState.value)
    }

    fun disable() {
        sliderState.value = SliderState.Disabled
    }

    fun onCheckInEnabled(requested: Boolean) {
        if (requested) {
            startCheckIn()
        } else {
            // Checkout runs on the caller before the CheckOut action is emitted.
            checkOut.execute()
            viewActions.value = ViewAction.CheckOut
        }
    }

    fun onSdkState(sdkState: SdkState) {
        viewModelScope.launch(this) {
            // viewModelScope dispatches immediately on the main thread, so this comparison runs
            // before readyState is reassigned below.
            val lastReadyStateDidNotChange = sdkState == readyState
            updateSliderState(sdkState, lastReadyStateDidNotChange)
        }

        // Only when a sdkState is ready we can consider it as last available state
        // to use to check if the sdkState has changed or it is the same.
        if (sdkState is SdkState.SdkStateReady) {
            readyState = sdkState
        }
        updateTrackingTime(sdkState)
    }

    override fun onCleared() {
        timeJob?.cancel()
        super.onCleared()
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Any routed failure disables the slider. Errors other than the two known types are
        // recorded as UnknownError.
        sliderState.value = SliderState.Disabled
        when (exception) {
            is TrackerException -> errors.value = exception.reason
            is GetCheckInParams.CheckInError.Failure -> errors.value = exception.error
            else -> errors.value = UnknownError()
        }
    }
}
