/*
 * Toggles payment settings, legal document prompts, marketing consent, notification email and data
 * retention visibility, and bounds allowed user age.
 */
package com.zalririx.common.domain.model

data class ViewConfiguration(
    val isPaymentSettingAllowed: Boolean,
    val isPendingLegalDocumentPromptAllowed: Boolean,
    val isMarketingConsentAllowed: Boolean,
    val isNotificationEmailEnabled: Boolean,
    val minAllowedUserAge: Int,
    val maxAllowedUserAge: Int,
    val isDataRetentionVisible: Boolean,
)
