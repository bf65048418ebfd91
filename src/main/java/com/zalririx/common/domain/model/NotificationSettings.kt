/*
 * Groups receipt and bonus notification settings, each pairing an availability flag with an
 * activation flag.
 */
package com.zalririx.common.domain.model

data class NotificationSettings(val receiptSettings: ReceiptSettings, val bonusSettings: BonusSettings) {

    data class ReceiptSettings(val isAvailable: Boolean, val isSendReceiptActivated: Boolean)

    data class BonusSettings(val isAvailable: Boolean, val isNotifyBonusActivated: Boolean)
}
