package com.zalririx.sdk.internal.services.compatibility

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest

/**
 * Asks the backend whether this client version is still supported and keeps the answer.
 */
interface CompatibilityChecker {
    var compatibility: CompatibilityRest

    fun setCallback(receiveCallback: CompatibilityListener)

    fun checkCompatibility()

    fun interface CompatibilityListener {
        fun onCompatibilityReceived(compatibility: CompatibilityRest)
    }
}
