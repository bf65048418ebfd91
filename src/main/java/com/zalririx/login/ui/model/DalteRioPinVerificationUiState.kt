/*
 * Models the states of a PIN verification screen as a sealed set of immutable data classes. Each
 * state carries the entered pin plus button-enabled and loading flags, so a UI can read those
 * fields without checking which state it holds.
 */
package com.zalririx.login.ui.model

import com.zalririx.login.R

internal sealed interface DalteRioPinVerificationUiState {
    val pin: String
    val isButtonEnabled: Boolean
    val isLoading: Boolean

    data class Data(
        override val pin: String,
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = false,
    ) : DalteRioPinVerificationUiState

    /**
     * Loading is the only state whose isLoading defaults to true, and every state defaults
     * isButtonEnabled to false.
     */
    data class Loading(
        override val pin: String,
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = true,
    ) : DalteRioPinVerificationUiState

    data class PinVerificationSuccess(
        override val pin: String = "",
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = false,
    ) : DalteRioPinVerificationUiState

    data class PinVerificationPhoneChangeSuccess(
        override val pin: String = "",
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = false,
    ) : DalteRioPinVerificationUiState

    /**
     * errorMessage and actionLabel are string resource ids, and actionLabel may be null. throwable
     * has no default, so each Error must be built with its cause.
     */
    data class Error(
        override val pin: String,
        override val isButtonEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        val errorMessage: Int = R.string.ConnectivityError,
        val actionLabel: Int? = R.string.GenericOK,
        val throwable: Throwable,
    ) : DalteRioPinVerificationUiState
}
