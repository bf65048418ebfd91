package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.user.NotificationSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which notifications the user accepts; a missing flag is unknown.
 */
@Serializable
internal data class NotificationSettingsImpl(
    @SerialName("zalririxBonusIncentive") val zalririxBonusIncentive: Boolean? = null,
    @SerialName("zalririxBonusReward") val zalririxBonusReward: Boolean? = null,
    @SerialName("receiptEmail") val receiptEmail: Boolean? = null,
    @SerialName("newsletterEmail") val newsletterEmail: Boolean? = null,
) : NotificationSettings
