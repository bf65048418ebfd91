/*
 * Defines the Gson body for notification settings, mapping the JSON keys to two boolean flags;
 * @Keep stops code shrinking from renaming fields that reflection reads. The companion extension
 * turns a response into the domain model.
 */
package com.zalririx.common.data.settings

import androidx.annotation.Keep
import com.zalririx.common.domain.model.NotificationSettings
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationSettingsRest(
    @SerializedName("receiptEmail")
    val sendReceipt: Boolean,
    @SerializedName("zalririxBonusReward")
    val notifyBonus: Boolean,
) {
    companion object {
        fun NotificationSettingsRest.toNotificationSettings(
            bonusAvailable: Boolean,
            receiptAvailable: Boolean,
        ): NotificationSettings {
            // Arguments are positional: each group takes the caller-supplied availability first,
            // then the user's stored choice.
            return NotificationSettings(
                NotificationSettings.ReceiptSettings(
                    receiptAvailable,
                    sendReceipt,
                ),
                NotificationSettings.BonusSettings(
                    bonusAvailable,
                    notifyBonus,
                ),
            )
        }
    }
}
