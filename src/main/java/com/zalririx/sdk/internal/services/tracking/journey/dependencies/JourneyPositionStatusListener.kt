/*
 * Turns position provider status changes and resolvable settings exceptions into journey state
 * changes. Error statuses go through handleLocationError. It gathers NotReadyReason values from
 * permission and station lookup checks, then acts on the current state value: it may request a
 * not-ready state, set a DravaTra state, or start a 2 s job that restores tracking. ENABLED goes
 * through handleReceivingPosition, which recomputes reasons or leaves tracking idle, and then
 * cancels that pending job. monitorJob is shared between the two paths, and each decision reads
 * the current state afresh from journeyStateManager.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import android.util.Log
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.DravaTraReason
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.device.DeviceIssueEvent
import com.zalririx.sdk.internal.services.position.PositionProviderStatusListener
import com.zalririx.sdk.internal.services.state.StationLookupManager
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.NotReadyState
import com.zalririx.sdk.internal.utils.DispatcherProvider
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.EnumSet
import java.util.concurrent.TimeUnit

internal class JourneyPositionStatusListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val stationLookupInformer: StationLookupManager,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val trackersManager: TrackersManager,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : PositionProviderStatusListener, PositionResolvableExceptionListener {

    /**
     * These four references are read from journeyContext once, at construction. If journeyContext
     * later holds different instances, this listener keeps using the first ones.
     */
    private val connectivityMonitor = journeyContext.connectivityMonitor
    private val compatibilityChecker = journeyContext.compatibilityChecker
    private val tracker: Tracker = journeyContext.tracker
    private val accuracyChecker = journeyContext.positionMonitor

    /**
     * Holds the delayed restore job launched by the DISABLED path of state value 7. An ENABLED
     * status cancels it.
     */
    private var monitorJob: Job? = null
    /**
     * Runs 2 s after a DISABLED status arrives while tracking with preconditions met. It sets the
     * state back to tracking only if the journey is still tracking or tracking idle.
     */
    private var dravaTraDelayedRunnable: () -> Unit = {
        val tag = "JourneyTracking#PositionMonitorStatusListener#dravaTraDelayedRunnable"
        Log.d(tag, "TrackerState: ${tracker.trackerState.name}")
        val currentStateValue = journeyStateManager.getCurrentState().value
        if (currentStateValue == 7 || currentStateValue == 11) {
            journeyStateManager.setStateToTracking(journeyContext.tracker)
        }
    }

    override fun onPositionStatusChanged(status: PositionProviderStatus) {
        val journeyState = journeyStateManager.getCurrentState()
        val tag = "JourneyTracking#PositionMonitorStatusListener#onPositionStatusChanged"
        Log.d(tag, "PositionProviderStatus: ${status.name} JourneyState: ${journeyState.name}")

        // The status is stored before branching, so journeyContext holds the latest status even in
        // states where nothing else happens.
        journeyContext.positionProviderStatus = status

        when (status) {
            PositionProviderStatus.FAILED,
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            PositionProviderStatus.RESOLUTION_REQUIRED,
            PositionProviderStatus.DISABLED -> {
                handleLocationError(status)
            }
            PositionProviderStatus.ENABLED -> {
                handleReceivingPosition()
                // Cancelled after the ENABLED handling. A 2 s restore scheduled by an earlier
                // DISABLED status therefore cannot fire after the provider is back.
                monitorJob?.cancel()
            }
        }
    }

    private fun handleLocationError(status: PositionProviderStatus) {
        val journeyState = journeyStateManager.getCurrentState()
        Log.d("JourneyTracking#PositionMonitorStatusListener", "handleLocationError() state=${journeyState.name} and status=$status")

        // Starts empty. For example, a DISABLED status with station lookup off, in state value 3
        // with appropriate accuracy, ends as {STATION_LOOKUP_DISABLED} and triggers
        // requestNotReadyState.
        val notReadyReasons = EnumSet.noneOf(NotReadyReason::class.java)

        // A DISABLED status skips the permission checks, so only the station lookup check below
        // can add a reason for it.
        if (status != PositionProviderStatus.DISABLED) {
            if (!locationPermissionChecker.hasAllLocationPermissions() || !locationPermissionChecker.isLocationManagerEnabled()) {
                notReadyReasons.add(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            }

            if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                notReadyReasons.add(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            }
        }

        if (status == PositionProviderStatus.DISABLED && !stationLookupInformer.isStationLookupEnabled()) {
            notReadyReasons.add(NotReadyReason.STATION_LOOKUP_DISABLED)
        }

        // Read once and used by every branch below, so all decisions in this call see the same
        // accuracy value.
        val isAccuracyAppropriate = accuracyChecker.isAccuracyAppropriate

        when (journeyState.value) {
            3 -> {
                if (!isAccuracyAppropriate) {
                    notReadyReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }

                // An empty set means no state request, so state value 3 stays unchanged when
                // nothing is wrong.
                if (!notReadyReasons.isEmpty()) {
                    journeyStateManager.requestNotReadyState(notReadyReasons)
                }
            }
            // not-ready state that carries its own reasons
            2 -> {
                // A copy of the state's reasons, merged with the ones found above, so existing
                // reasons are kept rather than replaced.
                val specificNotReadyReasons = getNotReadyReasons(journeyState)
                specificNotReadyReasons.addAll(notReadyReasons)

                if (!isAccuracyAppropriate) {
                    specificNotReadyReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }

                if (!specificNotReadyReasons.isEmpty()) {
                    journeyStateManager.requestNotReadyState(specificNotReadyReasons)
                }
            }
            // tracking
            7 -> {
                // Whether the status is acceptable is decided by journeyStateManager, which also
                // takes the airplane mode flag.
                val preconditionsMet = journeyStateManager.isPositionStatusAcceptable(status, connectivityMonitor.isAirplaneModeOn)
                val flightModeListener = journeyContext.powerEventListener

                // powerEventListener may be null. In that case powerEvent is null and the device
                // is handled as not in saving mode.
                val powerEvent = flightModeListener?.getLastPowerEvent()

                if (preconditionsMet) {
                    // In power saving mode only a DeviceIssueEvent is sent to trackersManager and
                    // the state is not changed here. The DISABLED check below still runs.
                    if (powerEvent != null && powerEvent.savingMode) {
                        trackersManager.onEvent(
                            DeviceIssueEvent.create(
                                journeyContext.serverClock,
                                listOf("POWER_SAVING_MODE_ENABLED", "LOCATION_SERVICE_NOT_AVAILABLE")
                            )
                        )
                    } else if (!isAccuracyAppropriate) {
                        val set = EnumSet.of(
                            DravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY
                        )
                        journeyStateManager.setStateToDravaTra(set)
                    } else {
                        val set = EnumSet.of(
                            DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE
                        )
                        // LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION is added only when
                        // coarse permission is granted without fine permission.
                        if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                            set.add(DravaTraReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
                        }
                        journeyStateManager.setStateToDravaTra(set)
                    }
                    // Only DISABLED schedules the restore, and only while preconditions are met.
                    // After 2000 ms the runnable returns to tracking if the state value is still 7
                    // or 11.
                    if (PositionProviderStatus.DISABLED == status) {
                        monitorJob = sdkScope.launch(dispatcherProvider.default()) {
                            delay(TimeUnit.SECONDS.toMillis(2))
                            dravaTraDelayedRunnable.invoke()
                        }
                    }
                } else if (!isAccuracyAppropriate) {
                    val set = EnumSet.of(
                        DravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY
                    )
                    journeyStateManager.setStateToDravaTra(set)
                }

                Log.d("JourneyTracking#PositionMonitorStatusListener", "TRACKING -> isAccuracyAppropriate=$isAccuracyAppropriate preconditionsMet=$preconditionsMet")
            }
            else -> {
                // Any state value other than 3, 2 or 7 ignores location errors.
                Log.w("JourneyTracking#PositionMonitorStatusListener", "handleLocationError() do nothing! state=${journeyState.name}")
            }
        }
    }

    private fun handleReceivingPosition() {
        val journeyState = journeyStateManager.getCurrentState()
        Log.d("JourneyTracking#PositionMonitorStatusListener", "handleReceivingPosition() -> state=${journeyState.name}")
        val isAccuracyAppropriate = accuracyChecker.isAccuracyAppropriate

        // State values other than 2 and 11 are ignored, and there is no else branch.
        when (journeyState.value) {
            // not-ready state that carries its own reasons
            2 -> {
                updateNotReadyReasons(journeyState)
            }
            // tracking idle
            11 -> {
                // While airplane mode is on, an ENABLED status leaves tracking idle unchanged.
                if (!connectivityMonitor.isAirplaneModeOn) {
                    if (!isAccuracyAppropriate) {
                        val set = EnumSet.of(
                            DravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY
                        )
                        journeyStateManager.setStateToDravaTra(set)
                    } else {
                        journeyStateManager.setStateToTracking(tracker)
                    }
                }
            }
        }
    }

    /**
     * The exception object is not used. It is handled like a SETTINGS_CHANGE_UNAVAILABLE status,
     * but journeyContext.positionProviderStatus is not updated.
     */
    override fun onResolvableApiException(resolvable: ResolvableApiException) {
        handleLocationError(PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE)
    }

    /**
     * Copies the reasons into a new EnumSet, so later additions do not go into the state's own
     * collection. It casts to NotReadyState, so a caller must pass a state of that type or it
     * throws ClassCastException.
     */
    private fun getNotReadyReasons(journeyState: JourneyState): EnumSet<NotReadyReason> {
        val notReadyReasons = EnumSet.noneOf(NotReadyReason::class.java)
        notReadyReasons.addAll((journeyState as NotReadyState).reasons)
        return notReadyReasons
    }

    private fun updateNotReadyReasons(journeyState: JourneyState) {
        val notReadyReasons = getNotReadyReasons(journeyState)

        val transientNotReadyReasons = NotReadyReason.transientNotReadyReasons
        // Transient reasons are dropped from the clone. They come back only if the checks below
        // still find them.
        val regularNotReadyReasons = notReadyReasons.clone()
        regularNotReadyReasons.removeAll(transientNotReadyReasons)

        val stationsAtInitialPosition = journeyContext.activeStations()
        val loadingStations = stationsAtInitialPosition == null
        // A null station list means loading, so NO_NEARBY_STATION is raised only for a loaded list
        // that has no stations.
        val noNearbyStation = stationsAtInitialPosition != null && stationsAtInitialPosition.hasNoStations()

        val isAccuracyAppropriate = accuracyChecker.isAccuracyAppropriate
        val compatibilityNotReadyReason = compatibilityChecker.compatibility.toNotReadyReason()

        val networkInformation = connectivityMonitor.connection
        val flightModeState = connectivityMonitor.isAirplaneModeOn

        // Each setReasonEnabled call both raises and clears its reason, based on the current
        // reading.
        setReasonEnabled(
            regularNotReadyReasons, !isAccuracyAppropriate, NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
        )
        setReasonEnabled(
            regularNotReadyReasons, flightModeState, NotReadyReason.AIRPLANE_MODE_ENABLED
        )
        setReasonEnabled(
            regularNotReadyReasons, loadingStations, NotReadyReason.LOADING_STATIONS
        )
        setReasonEnabled(
            regularNotReadyReasons, noNearbyStation, NotReadyReason.NO_NEARBY_STATION
        )

        if (compatibilityNotReadyReason != null) {
            // A non-transient compatibility reason is always added. A transient one is added only
            // if the current state did not already carry it; if it did, it stays removed after the
            // transient filter above.
            if (!compatibilityNotReadyReason.isTransient || !notReadyReasons.contains(compatibilityNotReadyReason)) {
                regularNotReadyReasons.add(compatibilityNotReadyReason)
            }
        }
        // These three are the reasons handleLocationError adds. This path runs only on an ENABLED
        // status, so they are cleared here.
        regularNotReadyReasons.remove(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
        regularNotReadyReasons.remove(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
        regularNotReadyReasons.remove(NotReadyReason.STATION_LOOKUP_DISABLED)

        // CONNECTIVITY is only added here, never removed. A non-transient CONNECTIVITY already in
        // the state therefore stays when the connection is null or not none.
        if (networkInformation != null) {
            if (networkInformation == ConnectivityEvent.Connection.none) {
                regularNotReadyReasons.add(NotReadyReason.CONNECTIVITY)
            }
        }

        // Either outcome replaces the state's reason set with the recomputed one.
        if (regularNotReadyReasons.isEmpty()) {
            journeyStateManager.requestReadyState()
        } else {
            journeyStateManager.requestNotReadyState(regularNotReadyReasons)
        }
    }

    private fun setReasonEnabled(set: EnumSet<NotReadyReason>, enabled: Boolean, reason: NotReadyReason) {
        if (enabled) {
            set.add(reason)
        } else {
            set.remove(reason)
        }
    }
}
