package app.notready

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.solneno.ZalririxSolneNoRepository
import app.checkin.PaymentEligibilityStatus
import app.errors2.toDomainError
import app.errors2.ReportingExceptionHandler
import app.repository.CommunityRepository
import app.repository.SyncRepository
import app.repository.TrackerRepository
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.SdkState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import timber.log.Timber

/**
 * Turns an SDK not-ready state into a UI model for the screen and turns the screen's button taps
 * into one-shot navigation actions. onSdkStateNotReady must run before any button tap, because the
 * click handlers read the reason and payment state it stores.
 */
class NotReadyViewModel(
    private val sdkTrackingRepository: TrackerRepository,
    private val notReadyStateUiModelMapper: NotReadyStateFactory,
    private val infoRepository: SyncRepository,
    private val communitiesRepository: CommunityRepository,
    private val ftqSolneNoRepository: ZalririxSolneNoRepository
) : ViewModel() {
    /**
     * Actions that the view receives through eventChannel, each emitted at most once. PlayStore
     * carries a download URL that may be null when the sync result has none.
     */
    sealed class NotReadyAction {
        object OpenAccountSettings : NotReadyAction()
        object OpenPaymentSettings : NotReadyAction()
        object AddPaymentMethod : NotReadyAction()
        object OpenLocationSettings : NotReadyAction()
        object CheckInRequested : NotReadyAction()
        object OpenLocationServices : NotReadyAction()
        object TrackingElsewhere : NotReadyAction()
        object TravelRegionChange : NotReadyAction()
        data class PlayStore(val downloadPageUrl: String?) : NotReadyAction()
    }

    /**
     * Set by onSdkStateNotReady and read again later by the click handlers, so a tap acts on the
     * most recently shown state.
     */
    private var notReadyReason: JourneyTrackingNotReadyReason? = null
    private var currentPaymentState: PaymentEligibilityStatus? = null
    /**
     * Typed as Any because it receives the domain error produced from a failed sync.
     */
    var appUrlLiveData = MutableLiveData<Any>()
    val uiModelLiveData = MutableLiveData<NotReadyStateUiModel>()
    val eventChannel = SingleLiveEvent<NotReadyAction>()

    /**
     * Used only for EXPIRED_CLIENT: a successful sync becomes a PlayStore action, and a failure is
     * posted to appUrlLiveData.
     */
    private fun fetchAppUrl() {
        // Any exception thrown inside the coroutine goes to this handler, which is built around
        // appUrlLiveData.
        val handler: CoroutineExceptionHandler = ReportingExceptionHandler(appUrlLiveData)
        viewModelScope.launch(handler) {
            val result = infoRepository.sync()
            result.onSuccess { info ->
                dispatchAction(NotReadyAction.PlayStore(info.appDownloadUrl))
            }
            result.onFailure { error -> 
                Timber.d(error, "Cannot fetch app url in not ready state vm")
                appUrlLiveData.value = error.toDomainError()
            }
        }
    }

    /**
     * Does nothing when paymentState is null, so uiModelLiveData keeps whatever model it held
     * before.
     */
    private fun showDownloadDialog(paymentState: PaymentEligibilityStatus?) {
        paymentState?.let { state ->
            showNotReadyState(SubReasonResources(state), state)
        }
    }

    /**
     * Used for USER_INSOLVENT. It passes the sub-reason but no payment state, unlike
     * showDownloadDialog, which passes both.
     */
    private fun showPlayStoreState(paymentState: PaymentEligibilityStatus?) {
        paymentState?.let { state ->
            showNotReadyModel(SubReasonResources(state), null)
        } ?: run {
            showNotReadyModel(null, null)
        }
    }

    /**
     * Every action waits for the first communityFlow emission, so nothing reaches the view until
     * the community data is available.
     */
    private fun dispatchAction(action: NotReadyAction) {
        viewModelScope.launch {
            // Waits until the app config is available before emitting the action
            val appConfig = communitiesRepository.communityFlow().first()
            eventChannel.value = action
        }
    }

    private fun onChangeTravelRegionClicked() {
        dispatchAction(NotReadyAction.TravelRegionChange)
    }

    /**
     * Picks the action for MISSING_USER_DATA from the payment state saved earlier. For example,
     * PAYMENT_METHOD_MISSING_IN_ALL_PROFILES leads to AddPaymentMethod, while any region,
     * insolvency or refused-method state opens the payment settings.
     */
    private fun handlePaymentState() {
        when (currentPaymentState) {
            PaymentEligibilityStatus.INCOMPLETE_USER_ACCOUNT -> dispatchAction(NotReadyAction.OpenAccountSettings)
            PaymentEligibilityStatus.PAYMENT_METHOD_MISSING_IN_ALL_PROFILES -> dispatchAction(NotReadyAction.AddPaymentMethod)
            PaymentEligibilityStatus.PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE,
            PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED,
            PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION,
            PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS,
            PaymentEligibilityStatus.BILLING_ACCOUNT_INSOLVENT,
            PaymentEligibilityStatus.REFUSED_PAYMENT_METHODS -> dispatchAction(NotReadyAction.OpenPaymentSettings)
            // With nothing to fix on the payment side, the button stops tracking instead of
            // navigating.
            PaymentEligibilityStatus.OK,
            null -> viewModelScope.launch {
                sdkTrackingRepository.stopTracking()
            }
        }
    }

    private fun onNotReadyStateButtonClicked() {
        // Reasons not listed here, such as CONNECTIVITY or null, stop tracking.
        when (notReadyReason) {
            JourneyTrackingNotReadyReason.MISSING_USER_DATA -> handlePaymentState()
            JourneyTrackingNotReadyReason.USER_INSOLVENT -> dispatchAction(NotReadyAction.OpenPaymentSettings)
            JourneyTrackingNotReadyReason.EXPIRED_CLIENT -> fetchAppUrl()
            JourneyTrackingNotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY -> dispatchAction(NotReadyAction.CheckInRequested)
            JourneyTrackingNotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE -> dispatchAction(NotReadyAction.OpenLocationServices)
            JourneyTrackingNotReadyReason.TRACKING_ELSEWHERE -> dispatchAction(NotReadyAction.TrackingElsewhere)
            JourneyTrackingNotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> dispatchAction(NotReadyAction.OpenLocationSettings)
            else -> sdkTrackingRepository.stopTracking()
        }
    }

    private fun showNotReadyState(subReason: SubReasonResources?, paymentState: PaymentEligibilityStatus?) {
        showNotReadyModel(subReason, paymentState)
    }

    /**
     * Builds the model from the stored reason, then binds its buttons to this ViewModel. A tap
     * therefore always goes through onNotReadyStateButtonClicked or onChangeTravelRegionClicked.
     */
    private fun showNotReadyModel(subReason: SubReasonResources?, paymentState: PaymentEligibilityStatus?) {
        uiModelLiveData.value = notReadyStateUiModelMapper.createNotReadyState(
            notReadyReason,
            subReason,
            paymentState
        ).apply {
            primaryAction = ::onNotReadyStateButtonClicked
            secondaryAction = ::onChangeTravelRegionClicked
        }
    }

    /**
     * Clears the stored reason and payment state once the ViewModel is torn down.
     */
    override fun onCleared() {
        super.onCleared()
        currentPaymentState = null
        notReadyReason = null
    }

    /**
     * Suspends until communityFlow has emitted its first value, then ends.
     */
    fun loadAppConfig() {
        viewModelScope.launch {
            val appConfig = communitiesRepository.communityFlow().first()
        }
    }

    fun showEmptyState() {
        // Replaces whatever model is shown with the mapper's jailbroken-state model.
        uiModelLiveData.value = notReadyStateUiModelMapper.createJailbrokenState()
    }

    /**
     * Entry point for a new SDK not-ready state. It also defines what the primary button will
     * later do.
     */
    fun onSdkStateNotReady(
        notReadySdkState: SdkState.SdkStateNotReady,
        paymentState: PaymentEligibilityStatus?
    ) {
        // Both fields must be set before building the model, because showNotReadyModel reads
        // notReadyReason and the click handlers read both fields.
        currentPaymentState = paymentState
        notReadyReason = notReadySdkState.getPrimaryReason()
        
        // The when covers null explicitly and lists every other reason by name. Connectivity,
        // location and server reasons get a model with no sub-reason or payment state.
        // MISSING_USER_DATA and USER_INSOLVENT derive a sub-reason from the payment state.
        when (notReadyReason) {
            JourneyTrackingNotReadyReason.MISSING_USER_DATA -> showDownloadDialog(paymentState)
            JourneyTrackingNotReadyReason.UNABLE_TO_DISPLAY_TICKET,
            JourneyTrackingNotReadyReason.NO_NEARBY_STATION,
            JourneyTrackingNotReadyReason.LOADING_STATIONS,
            JourneyTrackingNotReadyReason.EXPIRED_CLIENT -> showNotReadyState(null, paymentState)
            JourneyTrackingNotReadyReason.SERVER_FAILURE,
            JourneyTrackingNotReadyReason.STATION_LOOKUP_DISABLED,
            JourneyTrackingNotReadyReason.CONNECTIVITY,
            JourneyTrackingNotReadyReason.TRACKING_ELSEWHERE,
            JourneyTrackingNotReadyReason.AIRPLANE_MODE_ENABLED,
            JourneyTrackingNotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY,
            JourneyTrackingNotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE,
            JourneyTrackingNotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION,
            JourneyTrackingNotReadyReason.GENERAL_ABO_FULL_PASS,
            JourneyTrackingNotReadyReason.AGE_REQUIREMENT_NOT_MET   -> showNotReadyModel(null, null)
            JourneyTrackingNotReadyReason.USER_INSOLVENT -> showPlayStoreState(paymentState)
            null -> showNotReadyModel(null, null)
        }
    }
}
