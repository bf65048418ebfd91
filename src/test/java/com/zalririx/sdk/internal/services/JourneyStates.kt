/*
 * Keeps the latest journey states the SDK reports to its JourneyTracking.Listener, so tests can
 * poll them while callbacks arrive on other threads. Each field holds only the last value of its
 * callback and is @Volatile so the test thread sees it. A test may reset a field to null to wait
 * for a fresh report. Callbacks whose data no test checks are left empty.
 */
package com.zalririx.sdk.internal.services

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerWarning
import java.util.EnumSet

/** The journey states the SDK reports, as the app's listener receives them. */
internal class JourneyStates : JourneyTracking.Listener {
    @Volatile var nearby: List<Station>? = null
    @Volatile var tracker: Tracker? = null
    /**
     * Once set it stays true; no test resets it.
     */
    @Volatile var checkingOut = false
    @Volatile var closed: JourneyTracking.ClosingSource? = null
    @Volatile var notReady: Set<JourneyTracking.NotReadyReason>? = null

    override fun onSync() {}
    override fun onReady(nearbyStations: List<Station>) { nearby = nearbyStations }
    override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) { notReady = reasons.toSet() }
    override fun onCheckingIn() {}
    override fun onTracking(tracker: Tracker) { this.tracker = tracker }
    override fun onDravaTra(tracker: Tracker, reasons: EnumSet<JourneyTracking.DravaTraReason>) {}
    override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) { checkingOut = true }
    override fun onClosing() {}
    override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) { closed = closingSource }
    override fun onWarningsChanged(warnings: List<TrackerWarning>) {}
}
