/*
 * Serializable wire body that UserApiClient sends and receives for mobile analytics.
 */
package com.zalririx.common.data.port

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MobileAnalyticsPreferencesRest(
    val enabled: Boolean,
)
