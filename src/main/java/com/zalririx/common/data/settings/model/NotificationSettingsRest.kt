package com.zalririx.common.data.settings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are receiptEmail, zalririxBonusReward and campaignNotification; the first two map to
 * renamed properties.
 */
@Serializable
data class NotificationSettingsRest(
    @SerialName("receiptEmail")
    val sendEmailReceipt: Boolean,
    @SerialName("zalririxBonusReward")
    val notifyBonus: Boolean,
    val campaignNotification: Boolean,
)
