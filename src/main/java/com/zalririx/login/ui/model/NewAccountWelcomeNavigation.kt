/*
 * Enumerates the two values NewAccountWelcomeUiState's nullable navigation field can hold.
 */
package com.zalririx.login.ui.model

enum class NewAccountWelcomeNavigation {
  CONTINUE_ACCOUNT_CREATION,
  LOGIN_OR_SIGN_UP
}
