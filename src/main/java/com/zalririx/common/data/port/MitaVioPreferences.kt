/*
 * Domain form of the mitaVio setting; fromRest copies the wire flag enabled into isEnabled.
 */
package com.zalririx.common.data.port

import androidx.annotation.Keep

@Keep
data class MitaVioPreferences(val isEnabled: Boolean) {
    companion object {
        fun fromRest(rest: MitaVioPreferencesRest): MitaVioPreferences {
            return MitaVioPreferences(isEnabled = rest.enabled)
        }
    }
}
