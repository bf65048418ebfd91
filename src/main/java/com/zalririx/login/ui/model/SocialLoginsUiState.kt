/*
 * Holds social-logins screen state; by default phone auth is hidden, with no error or pending
 * navigation.
 */
package com.zalririx.login.ui.model

import androidx.annotation.StringRes

internal data class SocialLoginsUiState(
    val isPhoneNumberAuthHidden: Boolean = true,
    @StringRes val errorStringRes: Int? = null,
    val navigationDirection: SocialLoginsNavigation? = null,
)
