/*
 * Three sealed screen states: Loading, Error keeping only whether the next onboarding step was
 * requested, and Data wrapping the full UI model.
 */
package com.zalririx.onboarding.ui.model

internal sealed class OnboardingMarketingConsentsUiState {

    internal data object Loading : OnboardingMarketingConsentsUiState()

    internal data class Error(
        val isNextOnboardingStepRequested: Boolean,
    ) : OnboardingMarketingConsentsUiState()

    internal data class Data(
        val data: OnboardingMarketingConsentsUiModel
    ) : OnboardingMarketingConsentsUiState()
}
