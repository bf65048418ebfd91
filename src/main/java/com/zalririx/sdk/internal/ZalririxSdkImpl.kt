/*
 * Implements the public SDK on top of one SdkComponent. At construction it takes its services from
 * the component, wires the journey state listener and auth state, and starts a delayed bootstrap
 * telemetry event. It keeps the current ZalririxSdkParameters in memory and changes them in two
 * ways: through updateParameters and setDomainConfig, and through rotating token updates collected
 * in sdkScope. Each change is saved and pushed to the header interceptor. Logout, domain changes
 * and tearDown refuse to run while journey tracking has an active tracker. tearDown clears both
 * the component holder and ZalririxSdkFactory.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.from
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.dagger.SdkComponent
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl
import com.zalririx.sdk.internal.services.station.StationProvider
import com.zalririx.sdk.internal.services.info.InfoService
import com.zalririx.sdk.internal.telemetry.TelemetryService
import com.zalririx.sdk.internal.telemetry.processTime.StartupInitializer
import com.zalririx.sdk.internal.utils.AuthStateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Dispatcher

/**
 * Most getters return the services fetched once in init. getDeviceId, getOkHttpDispatcher,
 * getRequestBuilder and setStationLookupEnabled ask the component again on each call.
 */
internal class ZalririxSdkImpl(val zalririxSdkComponent: SdkComponent) : ZalririxSdk {
    /**
     * A var because token rotation, updateParameters and setDomainConfig replace it with copies.
     * toDebugString reads it.
     */
    private var sdkParameters: ZalririxSdkParameters
    private val transitDataProvider: TransitDataProvider
    private val historyDataProvider: HistoricalDataProvider
    private val stationService: StationProvider
    private val openIDConnectMigrationSupport: OpenIDConnectMigrationSupport
    private val customerCareProvider: CustomerCareProvider
    private val companionManager: CompanionManager
    private val journeyTrackingService: JourneyTrackingImpl
    private val unauthorizedContext: UnauthorizedContext
    private val authStateManager: AuthStateManager
    private val infoService: Info
    private val beOutServiceField: BeOutService
    private val user: User
    private val telemetryRecorder: TelemetryService

    /**
     * Holds the listener last registered with the position service, so it can be removed when a
     * new one is set.
     */
    private var positionResolvableExceptionListener: PositionResolvableExceptionListener? = null

    /**
     * The collector of rotating token updates. It is replaced each time applyAuthorizationStyle
     * takes the branch that has a token.
     */
    private var authUpdatesJob: Job? = null

    /**
     * Written by the journey state listener and read by notReadyResolutions().
     */
    var notReadyResolutions: List<NotReadyResolution> = emptyList()

    init {
        // Captured before any service is fetched, so the later initTime metric covers the whole
        // constructor plus the coroutine start.
        val bootstrapTimeMark = StartupInitializer.currentProcessTime()

        sdkParameters = zalririxSdkComponent.parameters()
        transitDataProvider = zalririxSdkComponent.transitDataProvider()
        historyDataProvider = zalririxSdkComponent.historicalData()
        stationService = zalririxSdkComponent.stationService()
        openIDConnectMigrationSupport = zalririxSdkComponent.oidcMigrationSupport()
        customerCareProvider = zalririxSdkComponent.customerCare()
        companionManager = zalririxSdkComponent.companionManager()
        journeyTrackingService = zalririxSdkComponent.journeyTracking()
        // Any state other than NotReady gives reasons of null and so an empty list. A NotReady
        // state has its reasons mapped through the component's resolutionMapper.
        journeyTrackingService.journeyStateMachine.addListener { state: JourneyStateWithTracker ->
            val reasons: Set<JourneyTracking.NotReadyReason>? = (state as? JourneyStateWithTracker.NotReady)?.reasons
            val resolutions: List<NotReadyResolution> = reasons?.let {
                zalririxSdkComponent.resolutionMapper().resolveNotReadyReasons(it)
            } ?: emptyList()
            this.notReadyResolutions = resolutions
        }
        unauthorizedContext = zalririxSdkComponent.unauthorizedContext()
        authStateManager = zalririxSdkComponent.authStateManager()
        // Runs before the compatibility handler is registered below, so any listener notification
        // made here happens before that registration.
        applyAuthorizationStyle(sdkParameters.authorizationStyle)
        authStateManager.registerInitialListener(journeyTrackingService.compatibilityHandler)
        infoService = InfoService(zalririxSdkComponent.httpAdapter())
        beOutServiceField = zalririxSdkComponent.beOutService()
        user = zalririxSdkComponent.user()
        telemetryRecorder = zalririxSdkComponent.telemetry()

        // Bootstrap timing is submitted as telemetry after a fixed delay.
        zalririxSdkComponent.sdkScope().launch {
            // Both metrics are taken when the coroutine starts, before the delay. initTime is the
            // process time elapsed since bootstrapTimeMark.
            val bootstrapInitMetrics = mapOf(
                "processTime" to StartupInitializer.currentProcessTime().toString(),
                "initTime" to (StartupInitializer.currentProcessTime() - bootstrapTimeMark).toString(),
            )
            val bootstrapEvent = TelemetryEvent(
                TelemetryEvent.Type.BootstrapCheck,
                Instant.now(),
                bootstrapInitMetrics,
            )
            // The delay is 13000 milliseconds. The event, built earlier, keeps its Instant.now()
            // from before the wait.
            delay(13000)
            telemetryRecorder.submitEvent(bootstrapEvent)
        }
        // Logs the parameters read from the component, as formatted by toDebugString.
        Log.d("ZalririxSdkImpl", "ZalririxSdk initialised: " + toDebugString())
    }

    /**
     * Only RotatingAuthorizationStyle has an effect. Every other style leaves tokens, headers and
     * listeners unchanged.
     */
    private fun applyAuthorizationStyle(style: AuthorizationStyle) {
        when (style) {
            is RotatingAuthorizationStyle -> {
                // Compares against TokenAndHeaders.empty. In the empty case nothing is stored and
                // no update collector is started.
                if (style.initialTokenAndHeaders == TokenAndHeaders.empty) {
                    // No initial token and headers: only notify the listeners.
                    authStateManager.notifyAllListeners()
                } else {
                    // Stores the initial token and headers before listeners are notified, so they
                    // see the new auth state.
                    updateAuthTokenAndHeaders(style.initialTokenAndHeaders)
                    authStateManager.notifyAllListeners()
                    // Every call that takes this branch cancels the previous collector and starts
                    // a new one in sdkScope. updateParameters calls this method again on each update.
                    authUpdatesJob?.cancel()
                    // Each emitted TokenAndHeaders goes through updateAuthTokenAndHeaders, which
                    // rewrites sdkParameters and persists them.
                    authUpdatesJob = zalririxSdkComponent.sdkScope().launch {
                        style.updates.collect { headers: TokenAndHeaders ->
                            this@ZalririxSdkImpl.updateAuthTokenAndHeaders(headers)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Example: a token of null with headers {"X": "1"} keeps the current authorization style and
     * stored token, but still replaces customHeaders, the interceptor headers and the saved
     * parameters.
     */
    private fun updateAuthTokenAndHeaders(tokenAndHeaders: TokenAndHeaders) {
        val token: String? = tokenAndHeaders.token
        // A non-null token makes the stored style a RotatingAuthorizationStyle wrapping these
        // tokenAndHeaders, and saves the token to tokenStorage.
        if (token != null) {
            sdkParameters =
                sdkParameters.copy(authorizationStyle = RotatingAuthorizationStyle(tokenAndHeaders))
            zalririxSdkComponent.tokenStorage().saveToken(UserAuthorizationToken.create(token), Instant.ofEpochMilli(0))
        }
        // Headers are applied whether or not a token was present. A later update with other
        // headers replaces these entirely.
        sdkParameters = sdkParameters.copy(customHeaders = tokenAndHeaders.headers)
        zalririxSdkComponent.headersInterceptor().setHeaders(tokenAndHeaders.headers)
        // Persists the combined result of both copies above.
        zalririxSdkComponent.parametersStorage().save(sdkParameters)
    }

    override fun beOutService(): BeOutService {
        return beOutServiceField
    }

    override fun getCompanionManager(): CompanionManager {
        return companionManager
    }

    override fun getCurrentAuthState(): AuthState {
        return authStateManager.getAuthState()
    }

    override fun getCustomerCareProvider(): CustomerCareProvider {
        return customerCareProvider
    }

    /**
     * Returns the component's apiKey value.
     */
    override fun getDeviceId(): String {
        return zalririxSdkComponent.apiKey()
    }

    fun getOkHttpDispatcher(): Dispatcher {
        return zalririxSdkComponent.okHttpDispatcher()
    }

    override fun getOpenIDConnectMigrationSupport(): OpenIDConnectMigrationSupport {
        return openIDConnectMigrationSupport
    }

    override fun getRequestBuilder(): ZalririxApiRequestBuilder {
        return zalririxSdkComponent.requestBuilder()
    }

    override fun getVersion(): String {
        return ZalririxSdk.versionName
    }

    /**
     * Returns true only when the data parses into a BeOutNotificationPayload and is handed to the
     * BeOut service. Otherwise it returns false and nothing is handled.
     */
    override fun handleRemoteNotification(data: Map<String, String>): Boolean {
        val notificationPayload: BeOutNotificationPayload? = BeOutNotificationPayload.from(data)
        if (notificationPayload != null) {
            beOutServiceField.handleNotification(notificationPayload)
            return true
        }
        return false
    }

    override fun historyProvider(): HistoricalDataProvider {
        return historyDataProvider
    }

    override fun infoProvider(): Info {
        return infoService
    }

    /**
     * Returns at once. The event is submitted later in sdkScope.
     */
    fun insertTelemetry(event: TelemetryEvent) {
        zalririxSdkComponent.sdkScope().launch {
            telemetryRecorder.submitEvent(event)
        }
    }

    override fun journeyTracking(): JourneyTracking {
        return journeyTrackingService
    }

    /**
     * Throws when a tracker is active, without logging out, so the caller must close the tracker
     * and retry.
     */
    override fun logout() {
        if (journeyTrackingService.hasActiveTracker()) {
            throw IllegalStateException("Current user should not have an active tracker, make sure it is closed before attempting to logout")
        }
        user.localLogout()
    }

    override fun notReadyResolutions(): List<NotReadyResolution> {
        return notReadyResolutions
    }

    override fun registerAuthListener(authListener: (AuthState) -> Unit) {
        authStateManager.addListener(authListener)
    }

    /**
     * Same domain: a no-op. Otherwise it requires no active tracker, then no stored authorization
     * token, throwing IllegalStateException on the first one that fails.
     */
    override fun setDomainConfig(appDomain: AppDomain) {
        if (appDomain != sdkParameters.appDomain) {
            if (journeyTrackingService.hasActiveTracker()) {
                throw IllegalStateException(
                    "Reason: Active Tracker." +
                            "There should not be active user and/or active tracker, make sure user is logged out and tracker is closed before attempting to setDomainConfig"
                )
            }
            if (user.getAuthorizationToken() != null) {
                throw IllegalStateException(
                    "Reason: Active User." +
                            "There should not be active user and/or active tracker, make sure user is logged out and tracker is closed before attempting to setDomainConfig"
                )
            }
            // Because sdkParameters already holds the new domain, updateParameters skips its
            // domain branch. Its other checks compare sdkParameters with itself and pass, so the
            // call reapplies the auth style, saves, and pushes the parameters to the interceptors
            // and request builder.
            sdkParameters = sdkParameters.copy(appDomain = appDomain)
            updateParameters(sdkParameters)
        }
    }

    override fun setPositionResolvableExceptionListener(
        positionResolvableExceptionListener: PositionResolvableExceptionListener?,
    ) {
        // Example: setting A, then B, removes A from the position service before adding B and
        // storing it.
        val existingListener: PositionResolvableExceptionListener? = this.positionResolvableExceptionListener
        if (existingListener != null) {
            zalririxSdkComponent.positionService().removeResolvableExceptionListener(existingListener)
        }
        // A null argument only removes the previous listener from the position service. No new
        // listener is added.
        positionResolvableExceptionListener?.let { listener ->
            this.positionResolvableExceptionListener = listener
            zalririxSdkComponent.positionService().addResolvableExceptionListener(listener)
        }
    }

    override fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError? {
        return zalririxSdkComponent.stationService().setStationLookupEnabled(enabled)
    }

    /**
     * Runs on Dispatchers.Default. If a tracker is active, the exception is thrown before any step
     * of the teardown has run.
     */
    override suspend fun tearDown() {
        withContext(Dispatchers.Default) {
            if (journeyTrackingService.hasActiveTracker()) {
                throw IllegalStateException("Current user should not have an active tracker, make sure it is closed before attempting to tearDown")
            }
            // Logs out through the session from authStateManager, not through logout() above, so
            // the active-tracker check here is the only one.
            zalririxSdkComponent.authStateManager().getSession().logout()
            zalririxSdkComponent.monitor().stop()
            // Clearing the component and resetting the factory make the next
            // ZalririxSdkFactory.getOrCreate take its creation branch again.
            SdkComponentHolder.clearComponent()
            ZalririxSdkFactory.reset()
        }
    }

    /**
     * Gives only the number of custom headers, not their names or values, so header contents do
     * not reach the logs.
     */
    override fun toDebugString(): String {
        return "Version: ${ZalririxSdk.versionName}" +
                ", AppDomain:${sdkParameters.appDomain.value}" +
                ", AppName:${sdkParameters.appName.value}" +
                ", zalririxServerUrl:${sdkParameters.zalririxServerUrl}" +
                ", ${sdkParameters.customHeaders.keys.size} customHeaders" +
                ", authorizationStyle:${sdkParameters.authorizationStyle.type}" +
                ", hashCode:${hashCode()}"
    }

    override fun transitDataProvider(): TransitDataProvider {
        return transitDataProvider
    }

    override fun unregisterAuthListener(authListener: (AuthState) -> Unit) {
        authStateManager.removeListener(authListener)
    }

    /**
     * Called by ZalririxSdkFactory.getOrCreate for an existing instance and by setDomainConfig.
     * The domain is checked first and then appName, zalririxServerUrl and the authorization style
     * type. Any mismatch in the last three throws IllegalArgumentException.
     */
    fun updateParameters(newSdkParameters: ZalririxSdkParameters) {
        // A domain change follows the same rules as setDomainConfig: no active tracker and no
        // stored authorization token.
        if (newSdkParameters.appDomain != sdkParameters.appDomain) {
            if (journeyTrackingService.hasActiveTracker()) {
                throw IllegalStateException(
                    "Reason: Active Tracker." +
                            "There should not be an active tracker, make sure the tracker is closed before attempting to update appDomain",
                )
            }
            if (user.getAuthorizationToken() != null) {
                throw IllegalStateException(
                    "Reason: Active User." +
                            "There should not be active user, make sure user is logged out before attempting to update appDomain",
                )
            }
            sdkParameters = sdkParameters.copy(appDomain = newSdkParameters.appDomain)
        }
        if (newSdkParameters.appName != sdkParameters.appName) {
            throw IllegalArgumentException("Updating app name currently not supported")
        }
        if (newSdkParameters.zalririxServerUrl != sdkParameters.zalririxServerUrl) {
            throw IllegalArgumentException("Updating apiBaseUrl currently not supported")
        }
        // Only the type is compared. A new RotatingAuthorizationStyle that replaces an older one
        // is accepted and reapplied below.
        if (newSdkParameters.authorizationStyle.type != sdkParameters.authorizationStyle.type) {
            throw IllegalArgumentException("Updating to a different authorizationStyle type currently not supported")
        }
        // From here on, the new parameters replace the stored ones entirely, including
        // customHeaders.
        sdkParameters = newSdkParameters.copy(authorizationStyle = newSdkParameters.authorizationStyle)
        // For a rotating style that has a token, this cancels the previous update collector and
        // starts a new one on the new style's updates.
        applyAuthorizationStyle(newSdkParameters.authorizationStyle)
        // Headers are pushed to the interceptor, then saved, then handed to the auth interceptor
        // and request builder, so all of them see the same parameters.
        zalririxSdkComponent.headersInterceptor().setHeaders(sdkParameters.customHeaders)
        zalririxSdkComponent.parametersStorage().save(sdkParameters)
        zalririxSdkComponent.authInterceptor().setSdkParameters(sdkParameters)
        zalririxSdkComponent.requestBuilder().setSdkParameters(sdkParameters)
    }

    companion object
}
