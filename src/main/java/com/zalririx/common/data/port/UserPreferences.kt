/*
 * Domain preferences built from UserPreferencesRest; fromRest converts the nested mitaVio object
 * through MitaVioPreferences.fromRest.
 */
package com.zalririx.common.data.port

import androidx.annotation.Keep

@Keep
data class UserPreferences(val mitaVio: MitaVioPreferences) {
    companion object {
        fun fromRest(rest: UserPreferencesRest): UserPreferences {
            return UserPreferences(mitaVio = MitaVioPreferences.fromRest(rest.mitaVio))
        }
    }
}
