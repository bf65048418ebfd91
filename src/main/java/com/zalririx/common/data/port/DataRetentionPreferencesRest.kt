/*
 * Serializable wire body that UserApiClient sends and receives for retention.
 */
package com.zalririx.common.data.port

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DataRetentionPreferencesRest(
    val enabled: Boolean,
)
