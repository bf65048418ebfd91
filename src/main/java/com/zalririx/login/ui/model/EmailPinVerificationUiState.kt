/*
 * Models the email PIN verification states as a sealed set, so a `when` over it must cover all
 * five variants. Each variant repeats the entered PIN and the button and loading flags, and each
 * defaults isButtonEnabled to false; only Loading defaults isLoading to true.
 */
package com.zalririx.login.ui.model

import androidx.annotation.StringRes
import com.zalririx.login.R

internal sealed interface EmailPinVerificationUiState {
    val pinNumber: String
    val isButtonEnabled: Boolean
    val isLoading: Boolean

    data class Loading(
        override val pinNumber: String,
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = true,
    ) : EmailPinVerificationUiState

    data class Data(
        override val pinNumber: String,
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = false,
    ) : EmailPinVerificationUiState

    /**
     * Messages are string resource ids for the UI to resolve; actionLabel may be null, and
     * throwable has no default, so every error carries its cause.
     */
    data class Error(
        override val pinNumber: String,
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        @StringRes val errorMessage: Int = R.string.ConnectivityError,
        @StringRes val actionLabel: Int? = R.string.GenericOK,
        val throwable: Throwable,
    ) : EmailPinVerificationUiState

    /**
     * The navigation variants default the PIN to an empty string, so they can be built with no
     * arguments.
     */
    data class NavigateToRegistration(
        override val pinNumber: String = "",
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = false,
    ) : EmailPinVerificationUiState

    data class NavigateToJalteTo(
        override val pinNumber: String = "",
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = false,
    ) : EmailPinVerificationUiState
}
