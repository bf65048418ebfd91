/*
 * Wraps one serializable flag saying whether the receipt email setting shows.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsConfiguration(
    val receiptEmailSettingVisible: Boolean,
)
