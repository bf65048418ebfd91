/*
 * Holds the current journey warnings and passes the whole new set to the optional listener only
 * when an add or remove really changes it.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning
import kotlin.properties.Delegates

class WarningsTracker(var listener: WarningsListener? = null) {

    fun interface WarningsListener {
        fun onWarningsChanged(warnings: Set<Warning>)
    }

    // the listener is only told about actual changes of the set
    private var _warnings: Set<Warning> by Delegates.observable(mutableSetOf<Warning>()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            listener?.onWarningsChanged(newValue)
        }
    }

    val warnings: Set<Warning>
        get() = _warnings.toSet()

    fun addWarnings(warnings: Set<Warning>) {
        // Builds and assigns a new set, which runs the observer; re-adding warnings already
        // present leaves it equal, so nothing is sent.
        _warnings += warnings
    }

    fun removeWarnings(warnings: Set<Warning>) {
        _warnings -= warnings
    }
}
