package com.zalririx.sdk.api.services.tracking

import android.app.Notification
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CheckInResult
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerWarning
import java.util.EnumSet
import kotlinx.coroutines.flow.Flow

/**
 * Checks the user in and out and reports the state of the journey being tracked.
 */
interface JourneyTracking {
    fun notifyState()

    fun setStateListener(listener: Listener?)

    fun updateServiceNotification(notification: Notification)

    fun setServiceNotification(notification: Notification)

    fun warning(): Flow<Set<TrackerWarning>>

    fun getWarnings(): List<TrackerWarning>

    /**
     * @return null once the check-in has started, else why it could not.
     */
    suspend fun checkIn(parameters: CheckInParams): CheckInResult?

    fun checkOut(force: Boolean)

    fun hasActiveTracker(): Boolean

    fun sdkState(): Flow<SdkState>

    fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener?)

    /**
     * A state of the journey state machine.
     */
    interface State

    interface Listener {
        fun onSync()
        fun onReady(nearbyStations: List<Station>)
        fun onNotReady(reasons: EnumSet<NotReadyReason>)
        fun onCheckingIn()
        fun onTracking(tracker: Tracker)
        fun onDravaTra(tracker: Tracker, reasons: EnumSet<DravaTraReason>)
        fun onCheckingOut(reasons: EnumSet<CheckingOutReason>)
        fun onClosing()
        fun onClosed(trackerId: TrackerId, closingSource: ClosingSource)
        fun onWarningsChanged(warnings: List<TrackerWarning>)
    }

    /**
     * [isTransient] marks the reasons that a later check or station lookup clears by itself (a
     * failed server call, a lost connection); the others stay until their cause is resolved.
     */
    enum class NotReadyReason(val isTransient: Boolean = false) {
        SERVER_FAILURE(true),
        CONNECTIVITY(true),
        LOADING_STATIONS,
        NO_NEARBY_STATION,
        LOCATION_SERVICE_NOT_AVAILABLE,
        LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION,
        UNABLE_TO_DISPLAY_TICKET,
        EXPIRED_CLIENT,
        LOCATION_SERVICES_WRONG_ACCURACY,
        AIRPLANE_MODE_ENABLED,
        TRACKING_ELSEWHERE,
        STATION_LOOKUP_DISABLED;

        companion object {
            val transientNotReadyReasons: Set<NotReadyReason> = entries.filter { it.isTransient }.toSet()
        }
    }

    enum class DravaTraReason {
        LOCATION_SERVICE_NOT_AVAILABLE,
        LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
        LOCATION_SERVICES_WRONG_ACCURACY,
    }

    enum class CheckingOutReason {
        NO_CHECKOUT_LOCATION,
    }

    enum class ClosingSource {
        APP,
        BACKEND,
    }

    sealed class Warning {
        data object LocationOutdated : Warning()
        data object OldClient : Warning()
        data object OutOfCommunity : Warning()
        data object PowerSavingEnabled : Warning()
        data object BluetoothDisabled : Warning()

        /** Scanning for beacons lacks [permissions]; [retry] starts it again once they are granted. */
        data class BluetoothMissingPermissions(
            val permissions: Set<String>,
            val retry: () -> Unit,
        ) : Warning()
    }
}
