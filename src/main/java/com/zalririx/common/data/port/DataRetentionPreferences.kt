/*
 * Domain model for the data retention setting, built from its REST form by copying enabled into
 * isEnabled.
 */
package com.zalririx.common.data.port

import androidx.annotation.Keep

@Keep
data class DataRetentionPreferences(
    val isEnabled: Boolean,
) {
    companion object {
        fun fromRest(rest: DataRetentionPreferencesRest): DataRetentionPreferences =
            DataRetentionPreferences(rest.enabled)
    }
}
