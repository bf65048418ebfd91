/*
 * Computes journey state transitions: reduce takes the current JourneyStateWithTracker and a
 * StateEvent and returns the next state, or null when the event yields no new state. reduceTracker
 * picks one reducer per state subtype. Each reducer handles every StateEvent case with no else
 * branch: it builds a new state, calls a shared helper, logs through ignoreEvent or
 * unexpectedEvent, or returns null directly. NotReady and DravaTra carry reason sets that
 * applyReasonPredicates recomputes from event fields, and notReadyWithReasons decides whether a
 * changed set becomes a new NotReady or falls back to LOADING_STATIONS. Station lookup results
 * reach states through stationStateToTracker, and close events get their source from
 * closingSourceOf.
 */
package com.zalririx.sdk.internal.stateMachine.domains

import android.util.Log
import arrow.core.toNonEmptySetOrNull
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.utils.red
import com.zalririx.sdk.internal.utils.yellow

/**
 * Entry point for one transition; it only forwards to reduceTracker, so both give the same result
 * for the same state and event.
 */
internal fun reduce(journeyState: JourneyStateWithTracker, stateChangeEvent: StateEvent): JourneyStateWithTracker? {
    return reduceTracker(journeyState, stateChangeEvent)
}

/**
 * Dispatch uses only the state's subtype and the chosen reducer then looks at the event; a null
 * from any reducer means the event produced no new state.
 */
internal fun reduceTracker(tracker: JourneyStateWithTracker, stateChangeEvent: StateEvent): JourneyStateWithTracker? =
    when (tracker) {
        is JourneyStateWithTracker.Sync -> reduceSync(tracker, stateChangeEvent)

        is JourneyStateWithTracker.CheckingIn -> reduceCheckingIn(tracker, stateChangeEvent)

        is JourneyStateWithTracker.CheckingOut -> reduceCheckingOut(tracker, stateChangeEvent)

        is JourneyStateWithTracker.Closed -> reduceClosed(tracker, stateChangeEvent)

        is JourneyStateWithTracker.Closing -> reduceClosing(tracker, stateChangeEvent)

        is JourneyStateWithTracker.NotReady -> reduceNotReady(tracker, stateChangeEvent)

        is JourneyStateWithTracker.Ready -> reduceReady(tracker, stateChangeEvent)

        is JourneyStateWithTracker.Tracking -> reduceTracking(tracker, stateChangeEvent)

        is JourneyStateWithTracker.DravaTra -> reduceDravaTra(tracker, stateChangeEvent)
    }

/**
 * Sync carries no reason set, so network events start from an empty set. With connectivity and no
 * airplane mode the computed set stays empty, equals the start and yields null, while losing
 * connectivity gives NotReady({CONNECTIVITY}); TrackerResumed goes straight to Tracking with the
 * resumed tracker.
 */
internal fun reduceSync(sync: JourneyStateWithTracker.Sync, stateChangeEvent: StateEvent): JourneyStateWithTracker? =
    when (stateChangeEvent) {
        is StateEvent.NetworkConnectivityChanged ->
            notReadyWithReasons(
                emptySet(),
                listOf(
                    NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.isInAirplaneMode },
                    NotReadyReason.CONNECTIVITY to { !stateChangeEvent.hasConnectivity },
                )
            )

        is StateEvent.ServerFailure -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.SERVER_FAILURE))

        is StateEvent.StationsUpdated -> stationStateToTracker(stateChangeEvent.stationsResult)

        is StateEvent.TrackerResumed -> JourneyStateWithTracker.Tracking(stateChangeEvent.tracker)

        // Mock location is reported as LOCATION_SERVICE_NOT_AVAILABLE; this case and the next two
        // each replace Sync with a NotReady holding exactly one reason.
        MockLocationDetected -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE))

        StateEvent.TrackingElsewhere -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.TRACKING_ELSEWHERE))

        StateEvent.UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.EXPIRED_CLIENT))

        is StateEvent.Close,
        is StateEvent.TrackerClosed,
        is StateEvent.Lifecycle,
        is StateEvent.FlushingEvent,
        is CheckInRequested,
        is CheckoutRequest,
        -> ignoreEvent(sync, stateChangeEvent)

        // These return null just like the ignored events above and differ only in the logged
        // message.
        StateEvent.ClosingRequirementsMet,
        is StateEvent.OtherCheckinError,
        is PositionProviderStatusChanged,
        is StateEvent.TrackerCreated,
        is StateEvent.TrackerNotActive,
        -> unexpectedEvent(sync, stateChangeEvent)
    }

/**
 * Only TrackerCreated advances CheckingIn to Tracking, and OtherCheckinError falls back to
 * whatever state the carried station lookup result maps to. Lifecycle and FlushingEvent are
 * ignored, while close, checkout and repeated check-in requests log as unexpected.
 */
internal fun reduceCheckingIn(
    checkingIn: JourneyStateWithTracker.CheckingIn,
    stateChangeEvent: StateEvent,
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is StateEvent.TrackerCreated -> JourneyStateWithTracker.Tracking(stateChangeEvent.tracker)

    // Every NotReady built from CheckingIn starts from an empty reason set. For position provider
    // status the set holds only the reasons this event triggers, and arrow's toNonEmptySetOrNull
    // turns an all-clear event into null instead of a NotReady with no reasons.
    StateEvent.UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.EXPIRED_CLIENT))

    is StateEvent.NetworkConnectivityChanged ->
        notReadyWithReasons(
            emptySet(),
            listOf(
                NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.isInAirplaneMode },
                NotReadyReason.CONNECTIVITY to { !stateChangeEvent.hasConnectivity },
            )
        )

    is StateEvent.ServerFailure ->
        notReadyIf(
            emptySet(),
            NotReadyReason.SERVER_FAILURE,
        ) { true }

    is PositionProviderStatusChanged -> applyReasonPredicates(
        emptySet(),
        listOf(
            NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.enabled },
            NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
            NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE },
        )
    ).toNonEmptySetOrNull()?.let { JourneyStateWithTracker.NotReady(it) }

    // Mock location and tracking elsewhere each end the check-in with a single-reason NotReady.
    MockLocationDetected -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE))

    StateEvent.TrackingElsewhere -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.TRACKING_ELSEWHERE))

    is StateEvent.OtherCheckinError -> stationStateToTracker(stateChangeEvent.stationsResult)

    is StateEvent.Lifecycle, is StateEvent.FlushingEvent -> ignoreEvent(checkingIn, stateChangeEvent)

    is StateEvent.Close,
    StateEvent.ClosingRequirementsMet,
    is StateEvent.TrackerClosed,
    is StateEvent.StationsUpdated,
    is StateEvent.TrackerNotActive,
    is StateEvent.TrackerResumed,
    is CheckInRequested,
    is CheckoutRequest,
    -> unexpectedEvent(checkingIn, stateChangeEvent)
}

/**
 * CheckingOut moves to Closing once closing requirements are met, or straight to Closed on Close.
 * The Close branch dereferences tracker.trackerId with !!, so the tracker must have an id by then,
 * or a NullPointerException is thrown.
 */
internal fun reduceCheckingOut(
    checkingOut: JourneyStateWithTracker.CheckingOut,
    stateChangeEvent: StateEvent,
): JourneyStateWithTracker? = when (stateChangeEvent) {
    // Closing keeps the same tracker, and a repeated CheckoutRequest rebuilds CheckingOut with
    // that tracker and an empty reason set.
    StateEvent.ClosingRequirementsMet -> JourneyStateWithTracker.Closing(checkingOut.tracker)

    is StateEvent.Close -> JourneyStateWithTracker.Closed(
        checkingOut.tracker.trackerId!!,
        closingSourceOf(stateChangeEvent.checkoutReason),
    )

    is CheckoutRequest -> JourneyStateWithTracker.CheckingOut(
        checkingOut.tracker, emptySet(),
    )

    // Location, network and server events return null here without calling ignoreEvent, so nothing
    // is logged for them while checking out.
    MockLocationDetected,
    is StateEvent.NetworkConnectivityChanged,
    is StateEvent.ServerFailure,
    is PositionProviderStatusChanged,
    -> null

    is StateEvent.Lifecycle, is StateEvent.FlushingEvent -> ignoreEvent(checkingOut, stateChangeEvent)

    is StateEvent.TrackerClosed,
    is StateEvent.StationsUpdated,
    is StateEvent.TrackerCreated,
    is StateEvent.TrackerNotActive,
    is StateEvent.TrackerResumed,
    StateEvent.TrackingElsewhere,
    StateEvent.UnsupportedClientVersion,
    is StateEvent.OtherCheckinError,
    is CheckInRequested,
    -> unexpectedEvent(checkingOut, stateChangeEvent)
}

/**
 * Closed handles network, server, station, mock-location and version events as Sync does, but
 * TrackingElsewhere and TrackerResumed are unexpected here; every non-null result is a NotReady or
 * a Ready from a station result.
 */
internal fun reduceClosed(
    closed: JourneyStateWithTracker.Closed,
    stateChangeEvent: StateEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is StateEvent.NetworkConnectivityChanged ->
        notReadyWithReasons(
            emptySet(),
            listOf(
                NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.isInAirplaneMode },
                NotReadyReason.CONNECTIVITY to { !stateChangeEvent.hasConnectivity },
            )
        )

    is StateEvent.ServerFailure -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.SERVER_FAILURE))

    is StateEvent.StationsUpdated -> stationStateToTracker(stateChangeEvent.stationsResult)

    MockLocationDetected -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE))

    StateEvent.UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.EXPIRED_CLIENT))

    is StateEvent.Lifecycle, is StateEvent.FlushingEvent -> ignoreEvent(closed, stateChangeEvent)

    is StateEvent.Close,
    is StateEvent.TrackerClosed,
    is CheckInRequested,
    is CheckoutRequest,
    StateEvent.TrackingElsewhere,
    is StateEvent.TrackerResumed,
    StateEvent.ClosingRequirementsMet,
    is PositionProviderStatusChanged,
    is StateEvent.OtherCheckinError,
    is StateEvent.TrackerCreated,
    is StateEvent.TrackerNotActive,
    -> unexpectedEvent(closed, stateChangeEvent)
}

/**
 * Closing ends in Closed on either TrackerClosed or Close. TrackerClosed always records APP as the
 * source, while Close derives it from the event's checkout reason; both dereference trackerId with
 * !!.
 */
internal fun reduceClosing(
    closing: JourneyStateWithTracker.Closing,
    stateChangeEvent: StateEvent,
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is StateEvent.TrackerClosed -> JourneyStateWithTracker.Closed(
        closing.tracker.trackerId!!,
        JourneyTracking.ClosingSource.APP,
    )

    is StateEvent.Close -> JourneyStateWithTracker.Closed(
        closing.tracker.trackerId!!,
        closingSourceOf(stateChangeEvent.checkoutReason),
    )

    // As in CheckingOut, these return null directly with no log entry.
    MockLocationDetected,
    is StateEvent.NetworkConnectivityChanged,
    is StateEvent.ServerFailure,
    is PositionProviderStatusChanged,
    -> null

    is StateEvent.Lifecycle, is StateEvent.FlushingEvent -> ignoreEvent(closing, stateChangeEvent)

    is StateEvent.StationsUpdated,
    is StateEvent.TrackerCreated,
    is StateEvent.TrackerNotActive,
    is StateEvent.TrackerResumed,
    StateEvent.TrackingElsewhere,
    StateEvent.ClosingRequirementsMet,
    is StateEvent.OtherCheckinError,
    StateEvent.UnsupportedClientVersion,
    is CheckInRequested,
    is CheckoutRequest,
    -> unexpectedEvent(closing, stateChangeEvent)
}

/**
 * Unlike the other pre-tracking states, NotReady recomputes from its current reasons, so unrelated
 * reasons survive. With reasons {CONNECTIVITY}, a provider event with location disabled gives
 * {CONNECTIVITY, LOCATION_SERVICE_NOT_AVAILABLE}. That holds unless every previous reason was
 * transient; then notReadyWithReasons falls back to LOADING_STATIONS.
 */
internal fun reduceNotReady(notReady: JourneyStateWithTracker.NotReady, stateChangeEvent: StateEvent): JourneyStateWithTracker? {
    return when (stateChangeEvent) {
        // Adding EXPIRED_CLIENT to a set that already holds it gives an equal set, yet this branch
        // still builds a new NotReady rather than returning null.
        StateEvent.UnsupportedClientVersion ->
            JourneyStateWithTracker.NotReady(notReady.reasons + NotReadyReason.EXPIRED_CLIENT)

        is StateEvent.NetworkConnectivityChanged ->
            notReadyWithReasons(
                notReady.reasons,
                listOf(
                    NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.isInAirplaneMode },
                    NotReadyReason.CONNECTIVITY to { !stateChangeEvent.hasConnectivity },
                )
            )

        is StateEvent.ServerFailure ->
            notReadyIf(
                notReady.reasons,
                NotReadyReason.SERVER_FAILURE,
            ) { true }

        is PositionProviderStatusChanged ->
            notReadyWithReasons(
                notReady.reasons,
                listOf(
                    NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.enabled },
                    NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
                    NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE },
                )
            )

        // Station updates only apply while every reason is transient or station related
        is StateEvent.StationsUpdated ->
            if (notReady.reasons.all { it.isTransient } ||
                setOf(
                    NotReadyReason.LOADING_STATIONS,
                    NotReadyReason.NO_NEARBY_STATION,
                    NotReadyReason.STATION_LOOKUP_DISABLED,
                ).containsAll(notReady.reasons)
            ) {
                // Kotlin's all is true on an empty set, so a NotReady with no reasons also takes
                // the station result; e.g. reasons {NO_NEARBY_STATION} with a Success result
                // become Ready.
                stationStateToTracker(stateChangeEvent.stationsResult)
            } else {
                // Any reason that is neither transient nor one of the three station reasons makes
                // the update return null, so a station result cannot replace it.
                null
            }

        // Mock location and tracking elsewhere are added to the existing reasons, and, as in the
        // client version case, a new NotReady is built even if the reason was already there.
        MockLocationDetected ->
            JourneyStateWithTracker.NotReady(notReady.reasons + NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)

        StateEvent.TrackingElsewhere ->
            JourneyStateWithTracker.NotReady(notReady.reasons + NotReadyReason.TRACKING_ELSEWHERE)

        is StateEvent.Close,
        is StateEvent.TrackerClosed,
        is StateEvent.Lifecycle,
        is StateEvent.FlushingEvent,
        is StateEvent.TrackerNotActive,
        is CheckInRequested,
        is CheckoutRequest,
        -> ignoreEvent(notReady, stateChangeEvent)

        // These log as unexpected from NotReady and return null.
        StateEvent.ClosingRequirementsMet,
        is StateEvent.OtherCheckinError,
        is StateEvent.TrackerCreated,
        is StateEvent.TrackerResumed,
        -> unexpectedEvent(notReady, stateChangeEvent)
    }
}

/**
 * Ready carries no reasons, so every reason set built here starts empty. A position provider event
 * returns null when no location predicate holds; otherwise it gives a NotReady with just the
 * triggered reasons, e.g. COARSE permission alone gives
 * {LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION}. CheckInRequested moves to CheckingIn.
 */
internal fun reduceReady(ready: JourneyStateWithTracker.Ready, stateChangeEvent: StateEvent): JourneyStateWithTracker? =
    when (stateChangeEvent) {
        StateEvent.UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.EXPIRED_CLIENT))

        is StateEvent.NetworkConnectivityChanged ->
            notReadyWithReasons(
                emptySet(),
                listOf(
                    NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.isInAirplaneMode },
                    NotReadyReason.CONNECTIVITY to { !stateChangeEvent.hasConnectivity },
                )
            )

        is StateEvent.ServerFailure ->
            notReadyIf(
                emptySet(),
                NotReadyReason.SERVER_FAILURE,
            ) { true }

        is PositionProviderStatusChanged ->
            applyReasonPredicates(
                emptySet(),
                listOf(
                    NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.enabled },
                    NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
                    NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE },
                )
            ).takeIf { it.isNotEmpty() }?.let { JourneyStateWithTracker.NotReady(it) }

        // Unchanged stations keep the current state
        is StateEvent.StationsUpdated ->
            stationStateToTracker(stateChangeEvent.stationsResult).takeUnless {
                // Only a Success whose stations equal the current ones by == yields null; e.g.
                // Loading gives NotReady({LOADING_STATIONS}), and a Success with different
                // stations gives a new Ready.
                it is JourneyStateWithTracker.Ready && it.stations == ready.stations
            }

        MockLocationDetected -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE))

        StateEvent.TrackingElsewhere -> JourneyStateWithTracker.NotReady(setOf(NotReadyReason.TRACKING_ELSEWHERE))

        is CheckInRequested -> JourneyStateWithTracker.CheckingIn

        is StateEvent.Close,
        is StateEvent.TrackerClosed,
        is StateEvent.Lifecycle,
        is StateEvent.FlushingEvent,
        is StateEvent.TrackerNotActive,
        is CheckoutRequest,
        -> ignoreEvent(ready, stateChangeEvent)

        // ClosingRequirementsMet, check-in errors and tracker events log as unexpected from Ready
        // and return null.
        StateEvent.ClosingRequirementsMet,
        is StateEvent.OtherCheckinError,
        is StateEvent.TrackerCreated,
        is StateEvent.TrackerResumed,
        -> unexpectedEvent(ready, stateChangeEvent)
    }

/**
 * Version, network and server events keep Tracking. Only location events move to DravaTra. A
 * CheckoutRequest always starts checkout with NO_CHECKOUT_LOCATION.
 */
internal fun reduceTracking(
    tracking: JourneyStateWithTracker.Tracking,
    stateChangeEvent: StateEvent,
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is StateEvent.UnsupportedClientVersion,
    is StateEvent.NetworkConnectivityChanged,
    is StateEvent.ServerFailure,
    -> null

    // Mock location always moves Tracking to DravaTra with this one reason and the same tracker.
    // The position provider case below does so only when at least one location predicate holds,
    // and otherwise returns null.
    MockLocationDetected -> JourneyStateWithTracker.DravaTra(
        tracking.tracker,
        setOf(JourneyTracking.DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE)
    )

    is PositionProviderStatusChanged -> applyReasonPredicates(
        emptySet(),
        listOf(
            JourneyTracking.DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.enabled },
            JourneyTracking.DravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
            JourneyTracking.DravaTraReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION to { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE },
        )
    ).takeIf { it.isNotEmpty() }?.let { JourneyStateWithTracker.DravaTra(tracking.tracker, it) }

    is CheckoutRequest -> JourneyStateWithTracker.CheckingOut(
        tracking.tracker,
        setOf(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION)
    )

    is StateEvent.Close -> JourneyStateWithTracker.Closing(tracking.tracker)

    is StateEvent.Lifecycle, is StateEvent.FlushingEvent -> ignoreEvent(tracking, stateChangeEvent)

    is StateEvent.StationsUpdated,
    is StateEvent.OtherCheckinError,
    is CheckInRequested,
    StateEvent.TrackingElsewhere,
    is StateEvent.TrackerCreated,
    is StateEvent.TrackerResumed,
    is StateEvent.TrackerClosed,
    StateEvent.ClosingRequirementsMet,
    is StateEvent.TrackerNotActive,
    -> unexpectedEvent(tracking, stateChangeEvent)
}

/**
 * Regaining connectivity returns to Tracking only when idle.reasons is empty, since those location
 * reasons still hold. Losing it keeps the current idle state.
 */
internal fun reduceDravaTra(
    idle: JourneyStateWithTracker.DravaTra,
    stateChangeEvent: StateEvent,
): JourneyStateWithTracker? = when (stateChangeEvent) {
    is StateEvent.UnsupportedClientVersion -> null

    is StateEvent.NetworkConnectivityChanged ->
        if (stateChangeEvent.hasConnectivity && idle.reasons.isEmpty()) JourneyStateWithTracker.Tracking(idle.tracker) else null

    is PositionProviderStatusChanged -> {
        // Starting from idle.reasons, this event alone sets or clears each of the three location
        // reasons, while any other reason already in the set is carried over.
        val reasons = applyReasonPredicates(
            idle.reasons,
            listOf(
                JourneyTracking.DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.enabled },
                JourneyTracking.DravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
                JourneyTracking.DravaTraReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION to { stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE },
            )
        )
        // Example: reasons {LOCATION_SERVICES_WRONG_ACCURACY} plus an event with the provider
        // enabled, appropriate accuracy and non-COARSE permission clears that reason, giving an
        // empty set and Tracking. The same event with the provider disabled gives
        // {LOCATION_SERVICE_NOT_AVAILABLE}, which differs, so a new DravaTra is built.
        when {
            reasons.isEmpty() -> JourneyStateWithTracker.Tracking(idle.tracker)
            // An unchanged set falls through to null, so an identical event does not rebuild the
            // state.
            reasons != idle.reasons -> JourneyStateWithTracker.DravaTra(idle.tracker, reasons)
            else -> null
        }
    }

    // Mock location adds LOCATION_SERVICE_NOT_AVAILABLE to the existing reasons; if it is already
    // present the result is null rather than an equal DravaTra.
    MockLocationDetected -> {
        val reason = JourneyTracking.DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE
        if (reason !in idle.reasons) {
            JourneyStateWithTracker.DravaTra(idle.tracker, idle.reasons + reason)
        } else {
            null
        }
    }

    is StateEvent.Close -> JourneyStateWithTracker.Closing(idle.tracker)

    is StateEvent.TrackerClosed,
    is StateEvent.Lifecycle,
    is StateEvent.FlushingEvent,
    is StateEvent.ServerFailure,
    -> ignoreEvent(idle, stateChangeEvent)

    is StateEvent.StationsUpdated,
    is StateEvent.OtherCheckinError,
    StateEvent.TrackingElsewhere,
    StateEvent.ClosingRequirementsMet,
    is StateEvent.TrackerCreated,
    is StateEvent.TrackerNotActive,
    is StateEvent.TrackerResumed,
    is CheckInRequested,
    is CheckoutRequest,
    -> unexpectedEvent(idle, stateChangeEvent)
}

/**
 * Convenience mechanism for ignoring some events.
 *
 * using RHS: State from which we are receiving state change event.
 */
internal fun ignoreEvent(stateNoRhs: JourneyStateWithTracker, stateChangeEvent: StateEvent): JourneyStateWithTracker? {
    // Logs at debug level under the tag reducer and returns null, the same result reducers give
    // when there is no transition. It differs from unexpectedEvent only in message text and
    // formatting helper.
    Log.d("reducer", "Ignoring $stateNoRhs + $stateChangeEvent".yellow())
    return null
}

/**
 * Convenience mechanism for signalling "unexpected events".
 *
 * using RHS: State from which we are receiving state change event.
 */
internal fun unexpectedEvent(stateNoRhs: JourneyStateWithTracker, stateChangeEvent: StateEvent): JourneyStateWithTracker? {
    // Returns null like ignoreEvent, so callers get the same result as for an ignored event; only
    // the log line tells them apart.
    Log.d("reducer", "unexpected $stateNoRhs + $stateChangeEvent".red())
    return null
}

/**
 * Transition function for transforming station results into states to attach to tracker.
 */
internal fun stationStateToTracker(stationsResult: StationLookupState): JourneyStateWithTracker =
    when (stationsResult) {
        // Each non-success result maps to exactly one of the three station reasons that
        // reduceNotReady accepts for station updates, so a NotReady built here takes a later
        // StationsUpdated while it holds only that reason.
        StationLookupState.Disabled -> JourneyStateWithTracker.NotReady(
            setOf(NotReadyReason.STATION_LOOKUP_DISABLED)
        )

        is StationLookupState.Success ->
            JourneyStateWithTracker.Ready(stationsResult.stations)

        StationLookupState.NoNearbyStation -> JourneyStateWithTracker.NotReady(
            setOf(NotReadyReason.NO_NEARBY_STATION)
        )

        StationLookupState.Loading -> JourneyStateWithTracker.NotReady(
            setOf(NotReadyReason.LOADING_STATIONS)
        )
    }

/**
 * Only the two backend close reasons map to BACKEND; any other reason, including null, maps to
 * APP. For example, a Close event with no checkout reason is recorded with APP as its source.
 */
internal fun closingSourceOf(checkoutReason: CheckoutReason?): JourneyTracking.ClosingSource =
    if (checkoutReason != CheckoutReason.BACKEND_AUTO_CLOSE && checkoutReason != CheckoutReason.BACKEND_ZOMBIE_CLOSE) {
        JourneyTracking.ClosingSource.APP
    } else {
        JourneyTracking.ClosingSource.BACKEND
    }

/**
 * Applies the reason predicates to [existingReasons].
 *
 * Returns null when the reasons do not change. When no reasons remain, or all previous
 * reasons were transient, the state falls back to loading stations.
 */
internal fun notReadyWithReasons(
    existingReasons: Set<NotReadyReason>,
    newReasons: List<Pair<NotReadyReason, () -> Boolean>>,
): JourneyStateWithTracker.NotReady? {
    // reset is the full recomputed set: each listed reason is added or removed by its predicate,
    // and unlisted existing reasons are kept.
    val reset: Set<NotReadyReason> = applyReasonPredicates(existingReasons, newReasons)

    // Returning null on an equal set means a repeated event, such as a second ServerFailure while
    // SERVER_FAILURE is present, produces no new state.
    if (reset == existingReasons) {
        return null
    }

    // Kotlin's all is true for an empty set, so the isEmpty check is needed for a fresh start:
    // from no reasons, losing connectivity gives NotReady({CONNECTIVITY}) instead of the
    // LOADING_STATIONS fallback.
    return if (reset.isNotEmpty() && (existingReasons.isEmpty() || !existingReasons.all { it.isTransient })) {
        JourneyStateWithTracker.NotReady(reset)
    } else {
        // Reached when the new set is empty or every previous reason was transient; e.g. from
        // {CONNECTIVITY}, regaining connectivity empties the set and the result is
        // NotReady({LOADING_STATIONS}).
        JourneyStateWithTracker.NotReady(
            setOf(NotReadyReason.LOADING_STATIONS)
        )
    }
}

/**
 * Adds every element whose predicate holds and removes every element whose predicate does not.
 */
internal fun <T> applyReasonPredicates(
    currentReasons: Set<T>,
    elementPredicatePairList: List<Pair<T, () -> Boolean>>,
): Set<T> {
    // Starts from the given set; + and - on Kotlin's read-only Set return new sets, so the passed
    // set is not changed.
    var result = currentReasons
    for ((element, predicate) in elementPredicatePairList) {
        // Predicates run once each in list order, and a later pair for the same element overrides
        // an earlier one. Adding a present element or removing an absent one leaves the set equal,
        // and callers compare against the old set to detect that.
        result = if (predicate()) result + element else result - element
    }
    return result
}

/**
 * With the constant true predicate the reducers pass, this adds notReadyReason and returns null
 * only if it was already present; e.g. ServerFailure from Ready gives NotReady({SERVER_FAILURE}).
 */
internal fun notReadyIf(
    existingReasons: Set<NotReadyReason>,
    notReadyReason: NotReadyReason,
    predicate: () -> Boolean,
): JourneyStateWithTracker.NotReady? = notReadyWithReasons(existingReasons, listOf(notReadyReason to predicate))
