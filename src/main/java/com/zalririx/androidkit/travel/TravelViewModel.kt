/*
 * Drives a travel screen from the journey-tracking SDK. The init block collects ticket states into
 * sdkStateFlow and passes each to handleSdkState, which sets control visibility, picks the
 * community and, for ready states, either replays a remembered blocking state or runs
 * evaluateCheckInRequirements. That evaluation checks user details and payment status;
 * applyCheckInRequirementsStatus then stops tracking or merges a not-ready reason into the current
 * state. lastNotReadyState and checkInRequirementsStatus are shared by these paths, so a stored
 * blocking state keeps overriding ready states until an OK or null status clears it. Navigation
 * goes through uiEvents and failures land in errorMessage.
 */
package com.zalririx.androidkit.travel

import timber.log.Timber
import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.payment.method.create.domain.model.PaymentMethodCreationInfo
import com.zalririx.androidkit.travel.model.CommunityImagesUiModel
import com.zalririx.common.domain.model.CheckInParameters
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.EXPIRED_CLIENT
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.MISSING_USER_DATA
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.USER_INSOLVENT
import com.zalririx.common.domain.model.JourneyTrackingWarning
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.ui.model.Visibility
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.EnumSet
import app.repository.TrackerRepository
import app.repository.UserRepository
import app.repository.CommunityRepository
import app.repository.SyncRepository
import app.payment8.PaymentProfileChecker
import app.payment8.StationsInCommunityProvider
import app.payment8.UserDetailsRequirementChecker
import app.payment8.JourneyTrackingVisibilityMapper
import app.checkin.usecase.CheckInUseCase
import analytics.AnalyticsEventSender
import app.api3.RootChecker
import app.payment7.PaymentErrorMapper
import api.solneno.ZalririxSolneNoRepository
import app.network6.NetworkStatePort
import app.sdkconfig.SdkEventsSource
import sensor.MotionDataRepository
import app.community4.CommunityImagesMapper
import app.rootdetection.RootDetectionReporter
import app.feed2.AppFeedLoader
import app.errors2.ReportingExceptionHandler
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.error2.ErrorMessage
import app.error2.DefaultError
import app.solneno.ExpiredExperimentAction
import app.solneno.ExpiredExperimentError
import livedata.SingleLiveEvent
import app.analytics3.AnalyticsEvent
import com.zalririx.payment.ui.create.model.CreatePaymentMethodResult as CreationResult
import app.checkin.PaymentEligibilityStatus as Status

/**
 * The network port, the SDK events source and the motion data repository are only used by property
 * initializers and the init block; they are not kept as fields.
 */
class TravelViewModel(
    private val userDetailsRepository: UserRepository,
    private val communitiesRepository: CommunityRepository,
    private val userValidityUseCase: UserDetailsRequirementChecker,
    private val getPaymentProfileCheckInStatus: PaymentProfileChecker,
    private val getSelectedStation: StationsInCommunityProvider,
    private val getCheckInControlsVisibility: JourneyTrackingVisibilityMapper,
    private val checkInUseCase: CheckInUseCase,
    private val infoRepository: SyncRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val rootChecker: RootChecker,
    private val getPaymentMethodCreationReport: PaymentErrorMapper,
    private val ftqSolneNoRepository: ZalririxSolneNoRepository,
    networkStatePort: NetworkStatePort,
    private val sdkTrackingRepository: TrackerRepository,
    sdkResolvablePositionExceptionRepository: SdkEventsSource,
    motionDataRepository: MotionDataRepository,
    private val getCommunityImage: CommunityImagesMapper,
    private val reportRootDetectionState: RootDetectionReporter,
    private val getAppFeedUnreadItems: AppFeedLoader
) : ViewModel() {

    /**
     * ClosingTrackingElsewhere carries true while the tracker check runs and false once it
     * returns.
     */
    sealed class UiEvent {
        data class CheckOut(val fromWarning: Boolean) : UiEvent()
        data object PaymentSettings : UiEvent()
        data class ToPaymentMethodCreation(val creationInfo: PaymentMethodCreationInfo) : UiEvent()

        data object AboutPage : UiEvent()
        data class OldClientWarning(val downloadPageUrl: String?) : UiEvent()

        data class ClosingTrackingElsewhereFailed(val didFail: Boolean) : UiEvent()

        data class ClosingTrackingElsewhere(val showAlert: Boolean) : UiEvent()
    }

    val errorMessage = MutableLiveData<ErrorMessage?>()
    private val checkInControlsVisibility = MutableLiveData<Visibility>()

    /**
     * Built around errorMessage; only the launches in init, loadAppInfo and launchEmptyJob pass
     * it, the other launches run without it.
     */
    private val exceptionHandler = ReportingExceptionHandler(errorMessage)

    val selectedCommunity = MutableLiveData<Community?>()

    /**
     * Receives every ticket state from init plus the not-ready states built by
     * applyCheckInRequirementsStatus; its current value is what buildNotReadyState merges into and
     * what the payment check reads.
     */
    val sdkStateFlow = MutableStateFlow<SdkState>(SdkState.SdkStateSync)

    val sdkResolvableStateFlow = sdkResolvablePositionExceptionRepository.events()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * startTracking() is called when the view model is constructed; the returned flow is only
     * collected while someone subscribes, and the value is null until its first emission.
     */
    val trackingStateFlow = sdkTrackingRepository.startTracking()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Null until the first evaluation finishes, and null again after a ConversionException;
     * handleSdkState re-evaluates on every ready state while this is not OK.
     */
    private var checkInRequirementsStatus: Status? = null

    /**
     * Holds the latest UI model from updateCommunityImage and stays null until a matching
     * community is found.
     */
    private val pendingPaymentState = MutableStateFlow<CommunityImagesUiModel?>(null)
    val pendingPaymentFlow = pendingPaymentState.asStateFlow()

    /**
     * Unlike sdkStateFlow, this only receives states that get through handleSdkState plus the
     * built not-ready states, so a ready state that is overridden or sent for re-evaluation never
     * reaches it.
     */
    val sdkStateLiveData = MutableLiveData<SdkState>(SdkState.SdkStateSync)

    val checkInEvents = SingleLiveEvent<Unit>()

    val sdkOkEvents = SingleLiveEvent<Unit>()

    val uiEvents = SingleLiveEvent<UiEvent>()

    val networkState = networkStatePort.networkState()

    private val appFeedUnreadFlow = flow {
        val numberOfUnreadMessages = getAppFeedUnreadItems.loadIfEnabled()
        Timber.d("Get App Feed: $numberOfUnreadMessages")
        // A null count stays null, so the state separates no feed from no unread items: 0 gives
        // false, 3 gives true.
        val isFeedEnabledAndHasUnreadItems = numberOfUnreadMessages?.let { it > 0 }
        emit(isFeedEnabledAndHasUnreadItems)
    }

    val appFeedUnreadState =
        appFeedUnreadFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Reads only the first emission of the community flow, not later changes.
     */
    private suspend fun getDefaultCommunityId(): CommunityId? =
        communitiesRepository.communityFlow().first().communityId

    private suspend fun findMatchingCommunity(communityIds: Set<CommunityId>): Community? {
        val defaultCommunityId = getDefaultCommunityId()

        // A failed call becomes an empty list, so the lookup then returns null.
        val allCommunities = communitiesRepository.getCommunities()
            .getOrElse { emptyList() }
        Timber.d("New communities list size: ${allCommunities.size}")
        // Takes the first id in the set's iteration order.
        val stationsCommunity = communityIds.firstOrNull()

        // Falls back to the station's first community when the default one is not served there
        return when {
            // A null default is never contained, so it also takes this branch. Example: default A
            // with station communities {B, C} finds B; default B with {B, C} finds B through the
            // default.
            communityIds.contains(defaultCommunityId)
                .not() -> allCommunities.find { stationsCommunity != null && it.id == stationsCommunity }

            else -> allCommunities.find {
                defaultCommunityId != null && it.id == defaultCommunityId
            }
        }
    }

    /**
     * Returns the community's isExperimentExpired flag, read once from the first emission.
     */
    private suspend fun isAppFeedEnabled() =
        communitiesRepository.communityFlow().first().isExperimentExpired

    private suspend fun refreshAppFeedVisibility() {
        val isFeedEnabled = isAppFeedEnabled()
        // When the flag is false nothing changes; otherwise check-in controls are hidden and the
        // error's action opens the about page.
        if (isFeedEnabled) {
            checkInEvents.post(Unit)
            checkInControlsVisibility.value = Visibility.GONE
            errorMessage.value = ExpiredExperimentError(object : ExpiredExperimentAction() {
                override fun onAction() {
                    uiEvents.value = UiEvent.AboutPage
                }
            })
        }
    }

    /**
     * The experiment check and the root check return before visibility is touched, so on a rooted
     * device only sdkOkEvents fires and sdkStateLiveData is not updated.
     */
    private suspend fun handleSdkState(sdkState: SdkState) {
        Timber.d("Update SDK state: $sdkState")
        if (isAppFeedEnabled()) {
            refreshAppFeedVisibility()
            return
        }
        if (rootChecker.isRooted()) {
            sdkOkEvents.post(Unit)
            return
        }
        checkInControlsVisibility.value = getCheckInControlsVisibility.visibilityFor(sdkState)
        if (sdkState is SdkState.SdkStateReady) {
            // Runs before the override checks, so the station's community and image update even
            // when the ready state is then replaced.
            setStationAndCommunities(sdkState)
            // A remembered blocking state overrides the ready state
            lastNotReadyState?.let {
                // Only the flow is rewritten; sdkStateLiveData keeps its previous value here.
                sdkStateFlow.value = it
                return
            }
            if (checkInRequirementsStatus != Status.OK) {
                evaluateCheckInRequirements()
                return
            }
        }
        sdkStateLiveData.value = sdkState
        // Only a DefaultError is cleared; other error types stay shown after a state update.
        if (errorMessage.value is DefaultError) {
            errorMessage.value = null
        }
    }

    private suspend fun setStationAndCommunities(sdkState: SdkState.SdkStateReady) {
        // A null result from the station provider leaves community and image untouched.
        getSelectedStation.loadStationsInCommunity(sdkState)
            ?.let {
                Timber.d(
                    "Set station: ${it.name}, communities: ${
                        it.communities.joinToString(
                            prefix = "[",
                            postfix = "]"
                        )
                    }"
                )
                updateCommunityImage(it.communities)
            }
    }

    private suspend fun updateCommunityImage(communityId: Set<CommunityId>) {
        findMatchingCommunity(communityId)?.let { community ->
            val element = getCommunityImage.createUiModel(community.mainImage, community.announcement)
            Timber.d(
                "Community image url: ${element.communityDrawableModel.url}"
            )
            // The image model is emitted on each call, while selectedCommunity is only assigned
            // when the community differs, so its observers are not re-notified with an equal
            // value.
            pendingPaymentState.emit(element)
            if (selectedCommunity.value != community) {
                selectedCommunity.value = community
            }
        }
    }

    fun selectCommunity(community: Community) {
        // Stores the choice through the repository, then re-runs the requirement check.
        communitiesRepository.setCommunity(community)
        evaluateCheckInRequirements()
    }

    fun startPaymentMethodCreation() {
        // With a selected community, creation opens for that community id; without one the payment
        // settings screen is requested.
        selectedCommunity.value?.let {
            uiEvents.value =
                UiEvent.ToPaymentMethodCreation(
                    PaymentMethodCreationInfo(
                        it.id,
                        null
                    )
                )
            return
        }
        uiEvents.value = UiEvent.PaymentSettings
    }

    fun onPaymentCreationResult(paymentCreationResult: CreationResult) {
        // Requirements are re-checked for every result, cancel included, before the result is
        // handled.
        evaluateCheckInRequirements()
        when (paymentCreationResult) {
            CreationResult.ERROR -> {
                errorMessage.value = getPaymentMethodCreationReport.toPaymentError()
            }

            CreationResult.COMPLETED, CreationResult.CANCELED -> {
                Timber.i(paymentCreationResult.toString())
            }
        }
    }

    fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
        // Only logs; fine access wins when both are granted.
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                Timber.i("Precise location access granted.")
            }

            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                Timber.w("Only approximate location access granted.")
            }

            else -> {
                Timber.w("No location access granted.")
            }
        }
    }

    fun onSdkRefreshRequested(isSdkRefreshRequired: Boolean) {
        if (isSdkRefreshRequired) resetSdkTracking()
    }

    fun onActivityResultReceived(backIntentExtras: ActivityResult?) {
        // A null result or any result code other than RESULT_OK is ignored.
        if (backIntentExtras?.resultCode != Activity.RESULT_OK) return
        resetSdkTracking()
    }

    fun onJourneyWarnings(warnings: List<JourneyTrackingWarning>) {
        // The flag lives in the companion object, so the warning is requested at most once per
        // process across all instances, and it is set right after the load starts whether or not
        // the sync succeeds.
        if (JourneyTrackingWarning.OLD_CLIENT in warnings && hasShownOldClientWarning == false) {
            loadAppInfo()
            hasShownOldClientWarning = true
        }
    }

    fun checkIn(checkInParameters: CheckInParameters) {
        // Launched without exceptionHandler.
        viewModelScope.launch {
            Timber.d("CheckIn isMitaVioEnabled: ${checkInParameters.isBeOutEnabled}")
            checkInUseCase.checkIn(checkInParameters)
        }
    }

    fun refreshSdkState() =
        evaluateCheckInRequirements()

    fun launchEmptyJob() = viewModelScope.launch(exceptionHandler) { }

    /**
     * Returns the Job so callers can wait on it; a failed fetch is only logged.
     */
    fun refreshUserDetails(): Job =
        viewModelScope.launch {
            userDetailsRepository.fetchUser().exceptionOrNull()?.let { e ->
                Timber.e(e, "Unalbe to refresh user details")
            }
        }

    /**
     * Last not-ready state whose reasons include USER_INSOLVENT or EXPIRED_CLIENT; written by
     * setSelectedStationReady and read by handleSdkState.
     */
    private var lastNotReadyState: SdkState.SdkStateNotReady? = null

    // Only insolvency and an expired client are remembered as blocking states
    fun setSelectedStationReady(
        sdkState: SdkState.SdkStateNotReady?,
    ) {
        // A null state clears lastNotReadyState; one without a blocking reason leaves it unchanged.
        val reasons = sdkState?.reasons.orEmpty()
        // Example: reasons {MISSING_USER_DATA} leave the field as it is, while {MISSING_USER_DATA,
        // USER_INSOLVENT} replace it.
        val insolventState = reasons.contains(USER_INSOLVENT)
        val versionExpired = reasons.contains(EXPIRED_CLIENT)
        if (sdkState == null || insolventState || versionExpired) lastNotReadyState = sdkState
    }

    private fun setCheckInRequirementsStatus(status: Status?) {
        // Stored before applying, so later ready states compare against the new status.
        checkInRequirementsStatus = status
        applyCheckInRequirementsStatus(status)
    }

    private fun applyCheckInRequirementsStatus(status: Status?) {
        Timber.d("checkInRequirementsStatus: ${status?.name}")
        val reason: JourneyTrackingNotReadyReason

        when (status) {
            // A null status, which the payment check returns after a ConversionException, is
            // handled like OK: the remembered blocking state is cleared and tracking is stopped.
            null, Status.OK -> {
                setSelectedStationReady(null)
                resetSdkTracking()
                return
            }

            Status.INCOMPLETE_USER_ACCOUNT -> {
                reason = MISSING_USER_DATA
            }

            Status.BILLING_ACCOUNT_INSOLVENT -> {
                reason = USER_INSOLVENT
            }

            // Every payment profile incompatibility maps to missing user data; only insolvency and
            // refused payment methods map to USER_INSOLVENT.
            Status.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS,
            Status.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION,
            Status.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED -> {
                reason = MISSING_USER_DATA
            }

            Status.PAYMENT_METHOD_MISSING_IN_ALL_PROFILES,
            Status.PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE -> {
                reason = MISSING_USER_DATA
            }

            Status.REFUSED_PAYMENT_METHODS -> {
                reason = USER_INSOLVENT
            }
        }

        Timber.d("sdkState: ${sdkStateFlow.value::class.simpleName} reason: ${reason.name}")

        // Reasons merge with the current state, so a MISSING_USER_DATA result on a state already
        // holding EXPIRED_CLIENT yields {EXPIRED_CLIENT, MISSING_USER_DATA}, which
        // setSelectedStationReady then remembers.
        buildNotReadyState(reason, sdkStateFlow.value).let {
            setSelectedStationReady(it)
            sdkStateFlow.value = it
            sdkStateLiveData.value = it
        }
    }

    fun checkTrackingElsewhere() {
        // Shows the progress alert, asks the tracker to check in, then hides the alert and reports
        // failure when the call returned false.
        uiEvents.value = UiEvent.ClosingTrackingElsewhere(true)
        viewModelScope.launch {
            val trackingWasSwitchedOff = sdkTrackingRepository.checkIn()
            uiEvents.value = UiEvent.ClosingTrackingElsewhere(false)
            uiEvents.value = UiEvent.ClosingTrackingElsewhereFailed(!trackingWasSwitchedOff)
        }
    }

    /**
     * Example: current NotReady{EXPIRED_CLIENT} with USER_INSOLVENT gives {EXPIRED_CLIENT,
     * USER_INSOLVENT}; any other current state gives {USER_INSOLVENT}. The reasons are copied
     * first, so the current state's set is not changed.
     */
    private fun buildNotReadyState(
        reason: JourneyTrackingNotReadyReason,
        sdkState: SdkState,
    ) = SdkState.SdkStateNotReady(
        reasons = (sdkState as? SdkState.SdkStateNotReady)
            ?.reasons
            ?.let { EnumSet.copyOf(it).apply { add(reason) } }
            ?: EnumSet.of(reason)
    )

    /**
     * Only calls stopTracking; callers are OK or null statuses, refresh requests and OK activity
     * results.
     */
    fun resetSdkTracking() {
        sdkTrackingRepository.stopTracking()
    }

    private fun loadAppInfo() {
        viewModelScope.launch(exceptionHandler) {
            // On success the old client warning is posted with the synced download URL; on failure
            // the error is logged and shown.
            infoRepository.sync().apply {
                if (this.isSuccess) {
                    this.getOrThrow().appDownloadUrl
                        .let { uiEvents.value = UiEvent.OldClientWarning(downloadPageUrl = it) }
                }
                this.exceptionOrNull()?.let { throwable ->
                    Timber.e(throwable, "Cannot fetch app url in travel vm")
                    errorMessage.value = throwable.toDomainError()
                }
            }
        }
    }

    fun getVisibility(): MutableLiveData<Visibility> = checkInControlsVisibility

    fun getCheckInRequirementsStatus(): Status? = checkInRequirementsStatus

    fun handleNotificationAction(data: Bundle?) {
        // A null bundle or a missing action key ends here without logging.
        val action = data?.getString("notificationAction", null) ?: return
        when (action) {
            "com.zalririx.androidkit.FILTER_CHECKOUT" -> {
                // A missing fromCheckoutWarning extra counts as false.
                data.getBoolean("fromCheckoutWarning", false).apply {
                    uiEvents.value = UiEvent.CheckOut(this)
                }
            }

            else -> Timber.w("Unknown notification action: $action")
        }
    }

    private fun evaluateCheckInRequirements() {
        viewModelScope.launch {
            val userDetailsComplete =
                userValidityUseCase.hasRequiredUserDetails(communitiesRepository.communityFlow().first())
            // Only a true answer goes on to the payment check; anything else becomes
            // INCOMPLETE_USER_ACCOUNT.
            val status = when (userDetailsComplete) {
                true -> getPaymentProfileCheckInStatus()
                else -> Status.INCOMPLETE_USER_ACCOUNT
            }
            setCheckInRequirementsStatus(status)
        }
    }

    companion object {
        /**
         * Companion state outlives any single view model and resets only with the process.
         */
        private var hasShownOldClientWarning: Boolean = false
    }

    /**
     * Reads the current sdkStateFlow value; a ConversionException puts its message in errorMessage
     * and yields null, while other exceptions propagate to the calling coroutine.
     */
    private suspend fun getPaymentProfileCheckInStatus(): Status? =
        try {
            getPaymentProfileCheckInStatus.checkPaymentStatus(
                sdkStateFlow.value
            ).also { Timber.d("Current payment status: $it") }
        } catch (error: ConversionException) {
            errorMessage.value = error.errorMessage
            null
        }

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        analyticsEventTracker.sendEvent(event)
    }

    init {
        // The three children share one parent launched with exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            launch {
                sdkTrackingRepository.observeTicket().collect {
                    // Emitted before handleSdkState so the merge and payment checks it triggers
                    // read this state.
                    sdkStateFlow.emit(it)
                    handleSdkState(it)
                }
            }

            launch {
                // Each upload event value replaces the current error message.
                motionDataRepository.uploadEvents.collect { errorMessage.value = it }
            }

            launch {
                val result = reportRootDetectionState.checkRootDetection()
                Timber.d("Root detection run: $result")
            }
        }
    }
}
