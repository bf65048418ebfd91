/*
 * Models the login-methods screen as Loading, Error or Data; only Data carries content and pending
 * events.
 */
package com.zalririx.login.ui.model

import androidx.annotation.StringRes
import com.zalririx.login.domain.model.LoginMethodId

internal sealed interface LoginMethodsUiState {

    data object Loading : LoginMethodsUiState

    data class Data(
        val loginMethods: LoginMethodsUiModel,
        val navigationEvent: LoginMethodsNavigation? = null,
        @StringRes val errorMessage: Int? = null,
        val loginMethodIdToConfirmDisconnection: LoginMethodId? = null,
    ) : LoginMethodsUiState

    data object Error : LoginMethodsUiState
}
