/*
 * Backs the main screen by turning SDK and repository flows into StateFlows the activity can
 * collect, holding menu and snackbar state in one MutableStateFlow, and posting one-shot
 * navigation requests to a SingleLiveEvent. Suspending work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared. Menu flags come from the community config collected in
 * init. Deep links, legal-document checks and the permission prompt each test a condition first,
 * then post or return a NavigationDestination. Notification actions and explicit calls only
 * forward analytics keys or events.
 */
package com.zalririx.androidkit

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventSender
import api.solneno.ZalririxSolneNoRepository
import app.analytics.event.CheckOutEvent
import app.analytics3.EventName
import app.checkin.usecase.JourneyEndUseCase
import app.datastore.PreferencesRepository
import app.deeplink.DeepLink
import app.errors2.ConversionException
import app.legaldocument2.GetLegalDocumentsUi
import livedata.SingleLiveEvent
import app.login.LoginStageRepository
import timber.log.Timber
import app.repository.CommunityRepository
import app.repository.UserRepository
import app.sdkconfig.SdkStateFlowProvider
import app.sdkconfig.SdkTrackingEventsProvider
import app.sdkconfig.SdkTrackingJournalProvider
import app.sdkconfig.SdkTrackingStateProvider
import app.solneno.PhoneNumberChangedOverlay
import com.zalririx.androidkit.login.ui.model.LoginStage
import com.zalririx.androidkit.model.MainActivityUiModel
import com.zalririx.androidkit.model.MainMenuUiModel
import com.zalririx.common.domain.model.FirebasePushToken
import com.zalririx.common.domain.model.JourneyTrackingWarning
import com.zalririx.common.domain.model.Language
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import permissions.PermissionFlowManager

/**
 * The four Sdk providers are not kept as fields; each is read once at construction to build a
 * StateFlow below.
 */
internal class MainActivityViewModel(
    private val communitiesRepository: CommunityRepository,
    private val permissionsChecker: PermissionFlowManager,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val userDetailsRepository: UserRepository,
    private val ftqSolneNoRepository: ZalririxSolneNoRepository,
    private val checkOutUseCase: JourneyEndUseCase,
    private val loginFlow: LoginStageRepository,
    isUserAuthenticated: SdkStateFlowProvider,
    observeCheckoutWarningEvents: SdkTrackingEventsProvider,
    observeTrackerClosedEvents: SdkTrackingJournalProvider,
    observeLatestWarnings: SdkTrackingStateProvider,
    private val getPendingLegalDocumentUpdates: GetLegalDocumentsUi,
    private val preferencesRepository: PreferencesRepository,
    private val firebaseMessaging: FirebaseMessaging
) : ViewModel() {

    /**
     * Holds null until the coroutine in init emits, so collectors must handle an initial null.
     */
    private val mutableTokenState: MutableStateFlow<String?> = MutableStateFlow(null)
    val tokenState = mutableTokenState.asStateFlow()

    /**
     * Every navigation path in this class posts here rather than putting a destination into
     * uiState.
     */
    val navigationEvents = SingleLiveEvent<NavigationDestination>()

    /**
     * All seven menu flags start false, so menu entries stay hidden until the first community
     * config arrives in init.
     */
    private val mutableUiState = MutableStateFlow(
        MainActivityUiModel(MainMenuUiModel(false, false, false, false, false, false, false))
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * WhileSubscribed with no timeout stops upstream collection as soon as the last subscriber
     * leaves; null means "not known yet" and is distinct from false.
     */
    val authenticatedState: StateFlow<Boolean?> = isUserAuthenticated.getSdkStateFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Also starts as null, so a subscriber sees null before the first tracking event.
     */
    val checkoutWarnings = observeCheckoutWarningEvents.getTrackingEvents()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val trackerClosedEvents = observeTrackerClosedEvents.getTrackingJournal()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Emits true each time the latest warnings contain LOCATION_OUTDATED.
     */
    val latestWarnings = observeLatestWarnings.getTrackingStates()
        .filter { it.contains(JourneyTrackingWarning.LOCATION_OUTDATED) }
        .map { true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Both steps share one coroutine: the token is emitted first, and only then does collection of
     * community config start.
     */
    init {
        viewModelScope.launch {
            mutableTokenState.emit(userDetailsRepository.logout()?.moneyFormattedString)
            // collect suspends for as long as the flow stays active, so any code added after it in
            // this coroutine would not run; each config replaces only mainMenuUiModel, and copy
            // keeps the snackbar field.
            communitiesRepository.communityFlow().collect { config ->
                mutableUiState.value = mutableUiState.value.copy(
                    mainMenuUiModel = MainMenuUiModel(
                        hasPromotions = config.hasPaymentProvider,
                        hasPaymentSettings = config.hasPaymentProvider,
                        hasInformation = config.hasInformationUrl,
                        hasZendeskKey = config.zendeskDispatchKey != null,
                        isHowItWorkEnabled = true,
                        isHelpEnabled = "https://support.example/".isNotBlank(),
                        isCompanionsEnabled = true
                    )
                )
            }
        }
    }

    /**
     * Wraps the URL and title into a web-view destination.
     */
    private fun postNavigationEvent(informationUrl: String, screenTitle: String) {
        navigationEvents.post(NavigationDestination.ToWebView(informationUrl, screenTitle))
    }

    /**
     * Returns the launched Job; a ConversionException is logged and swallowed, while any other
     * exception reaches viewModelScope.
     */
    private fun refreshSolneNo() = viewModelScope.launch {
        try {
            ftqSolneNoRepository.refreshExperimentIfStale()
        } catch (e: ConversionException) {
            Timber.e(e, "refreshSolneNoIfNeeded error")
        }
    }

    fun trackAnalyticsEvent(analyticsKey: EventName) {
        analyticsEventTracker.trackKey(analyticsKey)
    }

    /**
     * If loadExperiment returns null nothing happens; otherwise the refresh runs in its own
     * coroutine, so navigation is posted without waiting for it, and a null informationUrl posts
     * nothing.
     */
    fun trackScreenTitle(screenTitle: String) {
        viewModelScope.launch {
            ftqSolneNoRepository.loadExperiment()?.run {
                refreshSolneNo()
                informationUrl?.let { postNavigationEvent(it, screenTitle) }
            }
        }
    }

    /**
     * The prompt appears only when the permission was never requested and is not granted; once
     * requested it is not shown again, even if it was denied.
     */
    fun showPermissionPromptIfNeeded() {
        viewModelScope.launch {
            val isRequested = permissionsChecker.isActivityPermissionRequested()

            // Request if permission NOT GRANTED
            if (!isRequested && !permissionsChecker.hasActivityPermission()) {
                navigationEvents.post(NavigationDestination.ToPhysicalActivityPermissionScreen)
            }
        }
    }

    /**
     * Only expanding sets the overlay; collapsing leaves the current snackbar untouched, and
     * clearMenuSelection is what resets it to null.
     */
    fun setMenuExpanded(expanded: Boolean) {
        if (!expanded) return
        mutableUiState.update {
            it.copy(
                snackBarNotification = PhoneNumberChangedOverlay()
            )
        }
    }

    /**
     * Uses the default locale at call time, for example "de" when the locale is de_DE.
     */
    fun onLocaleChanged() {
        viewModelScope.launch {
            val language = Locale.getDefault().language
            Timber.i("onLocale changed to:" + language)
            userDetailsRepository.deleteAccount(Language(language).value)
            communitiesRepository.getCommunities()
        }
    }

    fun clearMenuSelection() {
        mutableUiState.update {
            it.copy(
                snackBarNotification = null
            )
        }
    }

    /**
     * If getBoolean fails, onSuccess skips the block; when the flag is false, the token is handled
     * in the Task listener, outside this coroutine.
     */
    fun registerPushToken() {
        viewModelScope.launch {
            preferencesRepository.getBoolean("PushTokenSent", false).onSuccess { pushTokenSent ->
                if (!pushTokenSent) {
                    firebaseMessaging.token
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                // On failure nothing is passed on and the flag is left as it was,
                                // so a later call tries again.
                                Timber.e(task.exception, "Fetching Firebase registration token failed")
                                return@addOnCompleteListener
                            }

                            val token = task.result
                            userDetailsRepository.setUserId(FirebasePushToken(token).value)
                        }
                }
            }
        }
    }

    /**
     * Unknown actions are ignored; the two smart-stop actions send only an EventName key, while
     * checkout sends a CheckOutEvent object.
     */
    internal fun handleNotificationAction(action: String) {
        when (action) {
            "com.zalririx.androidkit.FILTER_SHOW_SMART_STOP_COUNTDOWN" -> {
                analyticsEventTracker.trackKey(EventName.CLICK_SMART_STOP_PLANNED_NOTIFICATION)
            }
            "com.zalririx.androidkit.FILTER_SHOW_SMART_STOP_ENDED" -> {
                analyticsEventTracker.trackKey(EventName.CLICK_SMART_STOP_PERFORMED_NOTIFICATION)
            }
            "com.zalririx.androidkit.FILTER_CHECKOUT" -> analyticsEventTracker.sendEvent(CheckOutEvent.notification)
            else -> {}
        }
    }

    /**
     * Launches and returns at once; the caller is not told when the journey ends or whether it
     * failed.
     */
    internal fun updateCheckout(isLocationOutdated: Boolean) {
        viewModelScope.launch {
            checkOutUseCase.endJourney(isLocationOutdated)
        }
    }

    /**
     * Uses the suspending fetchStage, unlike parseDeepLink, which reads the stage synchronously
     * with getStage.
     */
    internal fun checkLegalDocumentUpdates() = viewModelScope.launch {
        val stage = loginFlow.fetchStage()
        if (stage != LoginStage.DONE) {
            Timber.w("Cannot get legal document updates, login is not done yet!")
            return@launch
        }
        val documentsToUpdate = getPendingLegalDocumentUpdates.getDocumentsForUi()

        // An empty list only logs, so nothing is posted when there are no pending documents.
        when {
            documentsToUpdate.isNotEmpty() -> {
                Timber.i("getLegalDocumentUpdates update required")
                navigationEvents.post(
                    NavigationDestination.ToLegalDocumentsUpdate(
                        pendingDocuments = documentsToUpdate
                    )
                )
            }
            else -> {
                Timber.i("getLegalDocumentUpdates update not required")
            }
        }
    }

    /**
     * Returns null when login is not DONE, when the link is not recognised, or when a journey link
     * has no id. A null intent or data passes null segments to fromSegments.
     */
    internal fun parseDeepLink(intent: Intent?): NavigationDestination? {
        val stage = loginFlow.getStage()
        if (stage != LoginStage.DONE) {
            return null
        }
        val path = intent?.data?.pathSegments
        val deepLink = DeepLink.fromSegments(path)
        return when (deepLink) {
            is DeepLink.PaymentMethods -> NavigationDestination.ToPayment
            is DeepLink.Mgm -> NavigationDestination.ToInviteFriends
            is DeepLink.InvoiceDetails -> {
                // The id is read from the full intent URI, not just from the path segments used to
                // match the link.
                val invoiceId = deepLink.getInvoiceId(intent?.data)
                NavigationDestination.ToHistoryTransaction(invoiceId)
            }
            is DeepLink.JourneyHistory -> {
                val journeyId = deepLink.getJourneyId(intent?.data)
                // Only this branch drops the destination when its id is missing.
                journeyId?.let { NavigationDestination.ToJourneyHistory(it) }
            }
            null -> {
                Timber.w("Invalid deepLink received.")
                null
            }
        }
    }
}
