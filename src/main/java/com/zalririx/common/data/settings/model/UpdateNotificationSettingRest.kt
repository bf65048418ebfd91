/*
 * Serializable wrapper for a single flag, encoded as a JSON object with the key enabled.
 */
package com.zalririx.common.data.settings.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateNotificationSettingRest(val enabled: Boolean)
