/*
 * Account settings view state: sign-out flags, an optional error resource, and setting toggles.
 */
package com.zalririx.settings.ui.model

private const val BONUS_MORE_INFO_URL = "https://help.ticketing.example/hc/articles/360000902399"

data class AccountSettingsViewModelState(
    val errorMessage: Int? = null,
    val isSignOutDialogVisible: Boolean = false,
    val isSignOutFinished: Boolean = false,
    val isNotificationSettingsEnabled: Boolean = true,
    val isReceiptSettingChecked: Boolean = true,
    val isBonusChecked: Boolean = true,
    val isDataRetentionEnabled: Boolean = true,
    val isDataRetentionChecked: Boolean = false,
) {
    /**
     * Declared in the body, so it is the same for every instance and left out of equals, hashCode
     * and copy.
     */
    val bonusMoreInfoUrl: String = BONUS_MORE_INFO_URL
}
