/*
 * Immutable screen state with a loading flag, an optional error string resource and an optional
 * navigation target.
 */
package com.zalririx.login.ui.model

import androidx.annotation.StringRes

data class NewAccountWelcomeUiState(
  val isLoading: Boolean,
  @StringRes val errorStringRes: Int?,
  val navigation: NewAccountWelcomeNavigation?
)
