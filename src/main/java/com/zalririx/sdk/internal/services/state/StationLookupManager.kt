/*
 * Decides whether station lookup is enabled by combining a caller override with the journey state
 * and the quick-start parameter, and accepts change requests only while no journey is active.
 */
package com.zalririx.sdk.internal.services.state

import android.util.Log
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

internal class StationLookupManager(
    private val zalririxSdkParameters: ZalririxSdkParameters,
    private val journeyStateInformer: JourneyStateHolder
) {
    /**
     * Null until a request succeeds. Once set, it replaces the computed default for good, even if
     * a journey later becomes active.
     */
    private var quickStartOverride: Boolean? = null

    /**
     * Example: with no override, no active journey and quickStartStationLookup false, this returns
     * false. An override of false still wins over an active journey.
     */
    fun isStationLookupEnabled(): Boolean =
        quickStartOverride ?: (journeyStateInformer.isJourneyActive()
                || zalririxSdkParameters.quickStartStationLookup)

    fun requestStationLookupEnabled(enabled: Boolean): StationLookupManagementError? {
        Log.d(TAG, "currentJourneyState(): ${journeyStateInformer.journeyState}")
        // A request that matches the current value succeeds as a no-op, even during a journey.
        if (enabled == isStationLookupEnabled()) return null

        if (journeyStateInformer.isJourneyActive()) {
            Log.e(
                TAG,
                "can't change lookup state while tracker is TRACKING(${journeyStateInformer.journeyState})."
            )
            return StationLookupManagementError.StationLookupProhibitedDuringTracking
        } else {
            quickStartOverride = enabled
        }
        return null
    }

    companion object {
        private val TAG = StationLookupManager::class.java.simpleName
    }
}
