/*
 * Turns the callback listeners of a Zalririx SDK instance into Kotlin Flows for authentication
 * state, checkout warnings, journey tracking events and resolvable location exceptions. Each
 * public flow follows the SDK instances emitted by the manager's scope flow. For the current
 * instance, it collects a private callbackFlow that registers a listener when collection starts
 * and removes it when collection ends. Because transformLatest cancels the inner collection when a
 * new instance arrives, listeners move from the old instance to the new one with no extra
 * bookkeeping. Nothing is registered until a public flow is collected, and each collection
 * registers its own listener.
 */
package app.info

import com.zalririx.common.sdk.data.model.SdkAuthenticationEvent
import com.zalririx.common.sdk.data.model.SdkJourneyTrackingEvent
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerWarning
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber
import java.util.EnumSet

class SdkFlows(private val sdkProxy: ZalririxSdkManager) {

    /**
     * Emits Authenticated or Unauthenticated events. If the SDK instance is replaced mid-stream,
     * the old listener is unregistered before events from the new instance are forwarded.
     */
    fun authFlow(): Flow<SdkAuthenticationEvent> =
        sdkProxy.scope.transformLatest { sdk ->
            Timber.d("Using sdk instance hashcode: ${sdk.hashCode()} for auth")
            // emitAll suspends until the inner flow ends. The callbackFlow here is never closed
            // from inside, so this block runs until the next SDK instance arrives or the collector
            // stops.
            emitAll(authFlowFor(sdk))
        }

    fun checkoutWarningFlow(): Flow<Unit> =
        sdkProxy.scope.transformLatest { sdk ->
            Timber.d("Using sdk instance hashcode: ${sdk.hashCode()} for checkout warning")
            // journeyTracking() is read once per SDK instance, so the checkout listener is set and
            // cleared on that same object.
            emitAll(checkoutWarningFlowFor(sdk.journeyTracking()))
        }

    fun trackingFlow(): Flow<SdkJourneyTrackingEvent> =
        sdkProxy.scope.transformLatest { sdk ->
            Timber.d("Using sdk instance hashcode: ${sdk.hashCode()} for tracking")
            emitAll(trackingFlowFor(sdk))
        }

    fun exceptionFlow(): Flow<ResolvableApiException> =
        sdkProxy.scope.transformLatest { sdk ->
            Timber.d("Using sdk instance hashcode: ${sdk.hashCode()} for exceptions")
            emitAll(exceptionFlowFor(sdk))
        }

    /**
     * Maps the two AuthState cases one to one onto SdkAuthenticationEvent, carrying along the
     * unauthorized context or the session.
     */
    private fun authFlowFor(sdk: ZalririxSdk): Flow<SdkAuthenticationEvent> =
        callbackFlow {
            // trySend does not suspend, so it can be called from the SDK's callback thread. If the
            // channel's default buffer is full, the event is dropped and the failed result is
            // ignored.
            val listener: (AuthState) -> Unit = { state ->
                when (state) {
                    is AuthState.Unauthorized -> trySend(
                        SdkAuthenticationEvent.Unauthenticated(state.unauthorizedContext),
                    )

                    is AuthState.Authorized -> trySend(SdkAuthenticationEvent.Authenticated(state.session))
                }
            }
            Timber.d("Using sdk instance hashCode: ${sdk.hashCode()} to auth register")
            sdk.registerAuthListener(listener)
            // awaitClose keeps the producer open until the collector is cancelled. Without it,
            // callbackFlow throws once the block returns. Its lambda runs on every cancellation,
            // including the one transformLatest triggers, so the listener is always removed.
            awaitClose {
                Timber.d("Using sdk instance hashCode: ${sdk.hashCode()} to auth unregister")
                sdk.unregisterAuthListener(listener)
            }
        }

    private fun checkoutWarningFlowFor(tracking: JourneyTracking): Flow<Unit> =
        callbackFlow {
            // The callback carries no data, so the flow only signals that a warning occurred.
            val listener = CheckoutWarningListener { trySend(Unit) }
            tracking.setCheckoutWarningListener(listener)
            awaitClose {
                tracking.setCheckoutWarningListener(null)
            }
        }

    private fun trackingFlowFor(sdk: ZalririxSdk): Flow<SdkJourneyTrackingEvent> =
        callbackFlow {
            // Forwards each JourneyTracking.Listener callback as the matching
            // SdkJourneyTrackingEvent and logs it first.
            val listener = object : JourneyTracking.Listener {
                override fun onReady(nearbyStations: List<Station>) {
                    Timber.d("onReady: nearbyStations: $nearbyStations")
                    trySend(SdkJourneyTrackingEvent.Ready(nearbyStations))
                }

                override fun onTracking(tracker: Tracker) {
                    Timber.d("onTracking")
                    trySend(SdkJourneyTrackingEvent.Tracking(tracker))
                }

                override fun onDravaTra(tracker: Tracker, reasons: EnumSet<JourneyTracking.DravaTraReason>) {
                    Timber.d("onDravaTra")
                    trySend(SdkJourneyTrackingEvent.DravaTra(tracker, reasons))
                }

                override fun onCheckingIn() {
                    Timber.d("onCheckingIn")
                    trySend(SdkJourneyTrackingEvent.CheckingIn)
                }

                override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
                    Timber.d("onCheckingOut: reasons: $reasons")
                    trySend(SdkJourneyTrackingEvent.CheckingOut(reasons))
                }

                override fun onWarningsChanged(warnings: List<TrackerWarning>) {
                    Timber.d("onWarningsChanged: warnings: $warnings")
                    trySend(SdkJourneyTrackingEvent.WarningsChanged(warnings))
                }

                override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
                    Timber.d("onNotReady: reasons: $reasons")
                    trySend(SdkJourneyTrackingEvent.NotReady(reasons))
                }

                override fun onClosing() {
                    Timber.d("onClosing")
                    trySend(SdkJourneyTrackingEvent.Closing)
                }

                override fun onClosed(
                    trackerId: TrackerId,
                    closingSource: JourneyTracking.ClosingSource
                ) {
                    Timber.d("onClosed: trackerId: $trackerId")
                    // closingSource is not forwarded; the Closed event carries only the tracker
                    // id.
                    trySend(SdkJourneyTrackingEvent.Closed(trackerId))
                }

                override fun onSync() {
                    Timber.d("onSync")
                    trySend(SdkJourneyTrackingEvent.Sync)
                }
            }
            Timber.d("Using sdk instance hashCode: ${sdk.hashCode()} to tracking register")
            // journeyTracking() is called again at unregister time, and both calls go to the same
            // sdk captured by this flow.
            sdk.journeyTracking().setStateListener(listener)
            awaitClose {
                Timber.d("Using sdk instance hashCode: ${sdk.hashCode()} to tracking unregister")
                sdk.journeyTracking().setStateListener(null)
            }
        }

    private fun exceptionFlowFor(sdk: ZalririxSdk): Flow<ResolvableApiException> =
        callbackFlow {
            // Passes each ResolvableApiException through unchanged, so a collector can start its
            // resolution.
            val listener = PositionResolvableExceptionListener { trySend(it) }
            sdk.setPositionResolvableExceptionListener(listener)
            awaitClose {
                // The exception listener is active only while this flow is collected; a later
                // collection registers a new one.
                sdk.setPositionResolvableExceptionListener(null)
            }
        }
}
