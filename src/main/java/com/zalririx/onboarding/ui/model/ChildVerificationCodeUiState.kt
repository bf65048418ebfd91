/*
 * Child verification code screen state; the defaults give an empty code, no loading, no errors and
 * no pending navigation.
 */
package com.zalririx.onboarding.ui.model

data class ChildVerificationCodeUiState(
  val shortCode: String = "",
  val isCodeLengthCorrect: Boolean = false,
  val isLoading: Boolean = false,
  val signUpVerificationCodeErrorMessage: Int? = null,
  val errorMessage: Int? = null,
  val shouldNavigateToChildProfile: Boolean = false,
  val shouldNavigateToJalteTo: Boolean = false,
)
