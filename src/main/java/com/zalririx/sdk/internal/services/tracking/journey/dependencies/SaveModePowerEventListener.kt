/*
 * Keeps the last PowerEvent and adds or removes the PowerSavingEnabled warning on the
 * WarningsTracker only when savingMode changes. The first event always updates the warning.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import android.util.Log

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.services.device.PowerEventListener

internal class SaveModePowerEventListener(private val warningManager: WarningsTracker) : PowerEventListener {
    fun getLastPowerEvent(): PowerEvent? {
        return lastPowerEvent
    }

    private var lastPowerEvent: PowerEvent? = null

    override fun onPowerEvent(event: PowerEvent) {
        Log.d(TAG, "SaveModePowerEventListener.onEvent: $event")
        // With no previous event the warning is always updated. A sequence of false, false, true
        // gives remove, skip, add.
        if (lastPowerEvent != null && event.savingMode == lastPowerEvent!!.savingMode) {
            Log.d(TAG, "SaveModePowerEventListener.nothing to do here")
            // nothing to do here
        } else {
            Log.d(
                TAG,
                "SaveModePowerEventListener.lastPowerEvent.savingMode != newEvent.savingMode"
            )
            updatePowerSavingWarning(event.savingMode)
        }

        // Stored even when nothing changed, so getLastPowerEvent returns the newest event.
        lastPowerEvent = event
    }

    private fun updatePowerSavingWarning(savingMode: Boolean) {
        // The same single-warning set is used for both adding and removing.
        val warning = setOf(JourneyTracking.Warning.PowerSavingEnabled);
        if (savingMode) {
            warningManager.addWarnings(warning)
        } else {
            warningManager.removeWarnings(warning)
        }
    }

    companion object {
        private const val TAG = "JourneyTracking#SaveModePowerEventListenerImpl"
    }
}
