/*
 * Child profile screen state: an error, loading, or the loaded name, birth date and whether phone
 * verification is needed.
 */
package com.zalririx.onboarding.ui.model

sealed interface ChildProfileUiState {
  data object Error : ChildProfileUiState

  data object Loading : ChildProfileUiState

  data class Data(
    val childFirstName: String,
    val childLastName: String,
    val childDateOfBirth: String,
    val isChildPhoneVerificationNeeded: Boolean,
  ) : ChildProfileUiState
}
