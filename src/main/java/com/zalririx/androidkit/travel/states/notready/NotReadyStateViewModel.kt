/*
 * The view model turns an SDK not-ready state and an optional payment profile status into a UI
 * model, and turns taps on that model into navigation events. updateNotReadyState stores the
 * reason and status, then chooses how the mapper is called. postUiModel wires the model's button
 * callbacks back into this class before posting it. On a tap, the stored reason (and for missing
 * user data, the stored status) picks the event, which emitState posts only after the community
 * flow yields its first value; errors from fetching the download URL go to stateLiveData instead.
 */
package com.zalririx.androidkit.travel.states.notready

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.ChangeTravelRegion
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.PlayStore
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.ShowBillingAccount
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.ShowLocationService
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.ShowLocationSettings
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.ShowPaymentSettings
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.ShowStationSettings
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.ShowTicketNotDisplayable
import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel.NotReadyUiState.ShowUserAccount
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.SdkState
import app.repository.CommunityRepository as CommunitiesRepository
import errorhandling.ErrorMapper
import errorhandling.ErrorStateLiveData
import experiment.FtqLabExperimentRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import timber.log.Timber
import payment.PaymentProfileStatus
import info.data.InfoRepository
import app.repository.TrackerRepository as SdkTrackingRepository
import uimodel.NotReadyStateUiModelMapper
import uimodel.NotReadyUiModel
import uimodel.PaymentStatusUiModel

class NotReadyStateViewModel(
    private val sdkTrackingRepository: SdkTrackingRepository,
    private val notReadyStateUiModelMapper: NotReadyStateUiModelMapper,
    private val infoRepository: InfoRepository,
    private val communitiesRepository: CommunitiesRepository,
    private val ftqSolneNoRepository: FtqLabExperimentRepository,
) : ViewModel() {
    sealed class NotReadyUiState {
        object ShowUserAccount : NotReadyUiState()
        object ChangeTravelRegion : NotReadyUiState()
        object ShowBillingAccount : NotReadyUiState()
        object ShowTicketNotDisplayable : NotReadyUiState()
        object ShowLocationSettings : NotReadyUiState()
        object ShowPaymentSettings : NotReadyUiState()
        data class PlayStore(val downloadPageUrl: String?) : NotReadyUiState()
        object ShowLocationService : NotReadyUiState()
        object ShowStationSettings : NotReadyUiState()
    }

    /**
     * Receives errors from fetchAppUrl: it is handed to ErrorStateLiveData as the coroutine's
     * exception handler target, and it also gets the ErrorMapper result when getInfo reports a
     * failure.
     */
    var stateLiveData: MutableLiveData<NotReadyUiState> = MutableLiveData()

    val uiModelLiveData = MutableLiveData<NotReadyUiModel>()
    /**
     * Navigation requests arrive here through emitState, apart from uiModelLiveData, which carries
     * what the screen renders.
     */
    val eventTracker = SingleLiveEvent<NotReadyUiState>()

    /**
     * Set by updateNotReadyState and read later, at tap time, by onNotReadyStateButtonClicked and
     * postUiModel; reset in onCleared.
     */
    private var notReadyReason: JourneyTrackingNotReadyReason? = null

    private var paymentStatus: PaymentProfileStatus? = null

    /**
     * Used only for USER_INSOLVENT: a null status gives a null PaymentStatusUiModel, and the
     * mapper's paymentStatus argument is left at its null default even when status is present.
     */
    private fun handlePaymentStatus(status: PaymentProfileStatus?) {
        val paymentStatusUiModel = status?.let { PaymentStatusUiModel(status) }
        postUiModel(paymentStatusUiModel)
    }

    /**
     * Each call launches its own coroutine in viewModelScope, so the event is posted only once
     * communityFlow emits; if it never emits, or the scope is cancelled first, the event is
     * dropped.
     */
    private fun emitState(state: NotReadyUiState) {
        viewModelScope.launch {
            // The app config is awaited before the state is emitted.
            communitiesRepository.communityFlow().first()
            eventTracker.postValue(state)
        }
    }

    private fun onChangeTravelRegionClicked() {
        emitState(ChangeTravelRegion)
    }

    /**
     * A null or OK status produces no event and calls trackNotReady instead. The six
     * payment-problem statuses all lead to payment settings; only INCOMPLETE_USER_ACCOUNT and
     * PAYMENT_METHOD_MISSING_IN_ALL_PROFILES get their own screens.
     */
    private fun emitPaymentStatusState() {
        when (paymentStatus) {
            null,
            PaymentProfileStatus.OK -> viewModelScope.launch {
                sdkTrackingRepository.trackNotReady()
            }
            PaymentProfileStatus.PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE,
            PaymentProfileStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED,
            PaymentProfileStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION,
            PaymentProfileStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS,
            PaymentProfileStatus.BILLING_ACCOUNT_INSOLVENT,
            PaymentProfileStatus.REFUSED_PAYMENT_METHODS -> emitState(ShowPaymentSettings)
            PaymentProfileStatus.INCOMPLETE_USER_ACCOUNT ->
                emitState(ShowUserAccount)
            PaymentProfileStatus.PAYMENT_METHOD_MISSING_IN_ALL_PROFILES ->
                emitState(ShowBillingAccount)
        }
    }

    /**
     * Reads the fields as they are at tap time. For example, MISSING_USER_DATA with status
     * INCOMPLETE_USER_ACCOUNT leads to ShowUserAccount, while EXPIRED_CLIENT first fetches the
     * download URL. The else branch covers LOADING_STATIONS, NO_NEARBY_STATION, CONNECTIVITY,
     * SERVER_FAILURE, STATION_LOOKUP_DISABLED, AIRPLANE_MODE_ENABLED and null.
     */
    private fun onNotReadyStateButtonClicked() {
        when (notReadyReason) {
            JourneyTrackingNotReadyReason.MISSING_USER_DATA -> emitPaymentStatusState()
            JourneyTrackingNotReadyReason.USER_INSOLVENT -> emitState(ShowPaymentSettings)
            JourneyTrackingNotReadyReason.EXPIRED_CLIENT -> fetchAppUrl()
            JourneyTrackingNotReadyReason.TRACKING_ELSEWHERE -> emitState(ShowStationSettings)
            JourneyTrackingNotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY -> emitState(ShowLocationSettings)
            JourneyTrackingNotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE -> emitState(ShowLocationService)
            JourneyTrackingNotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> emitState(ShowLocationSettings)
            JourneyTrackingNotReadyReason.UNABLE_TO_DISPLAY_TICKET -> emitState(ShowTicketNotDisplayable)
            else -> sdkTrackingRepository.trackNotReady()
        }
    }

    /**
     * The callbacks are method references, not captured values, so a later updateNotReadyState
     * changes what an already-posted model's buttons do. postValue lets this run off the main
     * thread.
     */
    private fun postUiModel(paymentStatusUiModel: PaymentStatusUiModel?, paymentProfileStatus: PaymentProfileStatus? = null) {
        notReadyStateUiModelMapper.map(
            notReadyReason = notReadyReason,
            paymentStatusUiModel = paymentStatusUiModel,
            paymentStatus = paymentProfileStatus,
        ).apply {
            onNotReadyStateButtonClicked(this@NotReadyStateViewModel::onNotReadyStateButtonClicked)
            onChangeTravelRegionClicked(this@NotReadyStateViewModel::onChangeTravelRegionClicked)
        }.run {
            uiModelLiveData.postValue(this)
        }
    }

    /**
     * getInfo returns a Result: on success, PlayStore carries downloadPageUrl, which may be null.
     * A failure is logged and mapped, while an exception thrown outside the Result reaches the
     * ErrorStateLiveData handler.
     */
    private fun fetchAppUrl() {
        val exceptionHandler = ErrorStateLiveData(stateLiveData)

        viewModelScope.launch(exceptionHandler) {
            infoRepository.getInfo().onSuccess {
                emitState(PlayStore(it.downloadPageUrl))
            }.onFailure {
                Timber.e(it, "Cannot fetch app url in not ready state vm")
                stateLiveData.postValue(ErrorMapper.map(it))
            }
        }
    }

    /**
     * Only awaits the first community value and discards it; any loading is a side effect of the
     * repository's flow.
     */
    fun loadAppConfig() {
        viewModelScope.launch {
            communitiesRepository.communityFlow().first()
        }
    }

    /**
     * Posts the mapper's default model. It has no button callbacks attached here, unlike the
     * models built by postUiModel.
     */
    fun emitDefaultUiModel() {
        uiModelLiveData.postValue(notReadyStateUiModelMapper.defaultUiModel())
    }

    /**
     * Both fields must be stored before the when, because postUiModel reads notReadyReason.
     * MISSING_USER_DATA with a null status posts nothing, so the previous model stays on screen.
     * For example, NO_NEARBY_STATION with BILLING_ACCOUNT_INSOLVENT maps with a null ui model but
     * a non-null raw status.
     */
    fun updateNotReadyState(
        notReadySdkState: SdkState.SdkStateNotReady,
        paymentStatus: PaymentProfileStatus?,
    ) {
        this.paymentStatus = paymentStatus
        notReadyReason = notReadySdkState.reason
        when (notReadySdkState.reason) {
            JourneyTrackingNotReadyReason.LOADING_STATIONS,
            JourneyTrackingNotReadyReason.NO_NEARBY_STATION -> postUiModelWithStatus(null, paymentStatus)
            JourneyTrackingNotReadyReason.MISSING_USER_DATA -> postUiModelIfNotNull(paymentStatus)
            JourneyTrackingNotReadyReason.CONNECTIVITY,
            JourneyTrackingNotReadyReason.SERVER_FAILURE,
            JourneyTrackingNotReadyReason.STATION_LOOKUP_DISABLED,
            JourneyTrackingNotReadyReason.AIRPLANE_MODE_ENABLED,
            JourneyTrackingNotReadyReason.TRACKING_ELSEWHERE,
            JourneyTrackingNotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY,
            JourneyTrackingNotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE,
            JourneyTrackingNotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION,
            null -> postUiModel(null)
            JourneyTrackingNotReadyReason.USER_INSOLVENT -> handlePaymentStatus(paymentStatus)
            JourneyTrackingNotReadyReason.EXPIRED_CLIENT,
            JourneyTrackingNotReadyReason.UNABLE_TO_DISPLAY_TICKET -> postUiModelWithStatus(null, paymentStatus)
        }
    }

    /**
     * Despite its name, the parameter is a PaymentProfileStatus, and it feeds both the wrapped ui
     * model and the raw status passed to the mapper.
     */
    private fun postUiModelIfNotNull(paymentStatusUiModel: PaymentProfileStatus?) {
        paymentStatusUiModel?.let { postUiModelWithStatus(PaymentStatusUiModel(paymentStatusUiModel), paymentStatusUiModel) }
    }

    private fun postUiModelWithStatus(paymentStatusUiModel: PaymentStatusUiModel?, paymentProfileStatus: PaymentProfileStatus?) =
        postUiModel(paymentStatusUiModel, paymentProfileStatus)

    /**
     * Drops the stored reason and status, so a callback invoked after clearing takes the else
     * branch in onNotReadyStateButtonClicked.
     */
    override fun onCleared() {
        super.onCleared()
        paymentStatus = null
        notReadyReason = null
    }
}
