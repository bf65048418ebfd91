package com.zalririx.onboarding.ui.model

/**
 * The defaults describe a fresh screen: no error (none dismissed), nothing granted, no consent id,
 * the PTOs closed and no next onboarding step requested.
 */
internal data class OnboardingMarketingConsentsUiModel(
    val errorMessage: Int? = null,
    val isNotificationsConsentGranted: Boolean = false,
    val isEmailConsentGranted: Boolean = false,
    val emailConsentId: String = "",
    val isPtosOpened: Boolean = false,
    val isNextOnboardingStepRequested: Boolean = false,
    val isErrorDismissed: Boolean = false
)
