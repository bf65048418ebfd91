package com.zalririx.androidkit.model

/**
 * Models the UI state of the main menu
 *
 * @property [hasPromotions] includes promotions
 * @property [hasPaymentSettings] includes payment settings
 * @property [hasInformation] includes information group
 * @property [hasZendeskKey] the App has a Zendesk key
 * @property [isHowItWorkEnabled] page with how it works
 * @property [isHelpEnabled] page with help
 * @property [isCompanionsEnabled] page with companions
 */
data class MainMenuUiModel(
    val hasPromotions: Boolean,
    val hasPaymentSettings: Boolean,
    val hasInformation: Boolean,
    val hasZendeskKey: Boolean,
    val isHowItWorkEnabled: Boolean,
    val isHelpEnabled: Boolean,
    val isCompanionsEnabled: Boolean
)
