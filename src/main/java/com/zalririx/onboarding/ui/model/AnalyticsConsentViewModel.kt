/*
 * Records the user's analytics choice. Granting saves consent, starts the analytics service and
 * then identifies the user by email. Skipping saves refusal and opts out.
 */
package com.zalririx.onboarding.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsService
import com.zalririx.common.domain.model.EmailAddress
import com.zalririx.common.domain.model.UserDetails
import preferences.UserPreferencesRepository
import app.repository.UserRepository as UserDetailsRepository
import kotlinx.coroutines.launch

internal class AnalyticsConsentViewModel(
  private val userPreferencesRepository: UserPreferencesRepository,
  private val analyticsService: AnalyticsService,
  private val userDetailsRepository: UserDetailsRepository,
) : ViewModel() {
  fun onGrantAnalyticsConsentClicked() {
    viewModelScope.launch {
      userPreferencesRepository.updateAnalyticsConsent(true)
      analyticsService.initialize()
      // identifying user with their email
      userDetailsRepository.getUserDetails().onSuccess {
        // Identification is skipped when loading the user details fails or the email is null.
        it.email?.let { email ->
          val emailAddress = EmailAddress.from(email).value
          analyticsService.identify(emailAddress)
        }
      }
    }
  }

  /**
   * This runs in viewModelScope, so saving and opting out are cancelled if the ViewModel is
   * cleared before they finish.
   */
  fun onSkipClicked() {
    viewModelScope.launch {
      userPreferencesRepository.updateAnalyticsConsent(false)
      // opting out of analytics
      analyticsService.optOut()
    }
  }
}
