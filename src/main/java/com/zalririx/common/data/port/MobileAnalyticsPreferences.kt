/*
 * Domain model for the mobile analytics setting. fromRest maps the wire field enabled to
 * isEnabled.
 */
package com.zalririx.common.data.port

import androidx.annotation.Keep

@Keep
data class MobileAnalyticsPreferences(
    val isEnabled: Boolean,
) {
    companion object {
        fun fromRest(rest: MobileAnalyticsPreferencesRest) = MobileAnalyticsPreferences(rest.enabled)
    }
}
