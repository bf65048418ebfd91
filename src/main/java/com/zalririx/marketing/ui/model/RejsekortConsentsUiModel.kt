/*
 * Flags for push and email marketing, plus the id of the email consent.
 */
package com.zalririx.marketing.ui.model

data class RejsekortConsentsUiModel(
    val isPushNotificationsActive: Boolean,
    val isEmailMarketingActive: Boolean,
    val emailMarketingConsentId: String,
)
