package com.zalririx.onboarding.ui.model

/**
 * errorMessage, isPtosOpened and isNextOnboardingStepRequested have no defaults and must always be
 * supplied.
 */
internal data class OnboardingMarketingConsentsUiModel(
    val errorMessage: Int?,
    val isNotificationsConsentGranted: Boolean = false,
    val isEmailConsentGranted: Boolean = false,
    val emailConsentId: String = "",
    val isPtosOpened: Boolean,
    val isNextOnboardingStepRequested: Boolean
)
