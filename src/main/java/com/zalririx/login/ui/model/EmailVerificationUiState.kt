/*
 * Describes an email-verification screen as a sealed set of states. Every variant overrides the
 * same four properties, so the screen can read the email, the continue button, loading and
 * invalid-email hint without knowing the variant. Variants differ in their defaults and extra
 * payload: Loading turns isLoading on, Error carries the failure, and NavigateToPinCode carries a
 * token template.
 */
package com.zalririx.login.ui.model

import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.login.R

/**
 * Since the shared properties live on the interface, code branching with when over the variants
 * needs no cast to read them.
 */
sealed interface EmailVerificationUiState {
    val userEmail: String
    val isContinueEnabled: Boolean
    val isLoading: Boolean
    val showInvalidEmailErrorHint: Boolean

    data class Data(
        override val userEmail: String,
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        override val showInvalidEmailErrorHint: Boolean = false,
    ) : EmailVerificationUiState

    data class Loading(
        override val userEmail: String,
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = true,
        override val showInvalidEmailErrorHint: Boolean = false,
    ) : EmailVerificationUiState

    /**
     * errorMessage and actionLabel are Android string resource ids, and a null actionLabel is
     * allowed.
     */
    data class Error(
        override val userEmail: String,
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        override val showInvalidEmailErrorHint: Boolean = false,
        val throwable: Throwable,
        val errorMessage: Int = R.string.ConnectivityError,
        val actionLabel: Int? = R.string.GenericOK,
    ) : EmailVerificationUiState

    data class NavigateToPinCode(
        override val userEmail: String,
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        override val showInvalidEmailErrorHint: Boolean = false,
        val tokenTemplate: AuthenticationTokenTemplate,
    ) : EmailVerificationUiState

    /**
     * This is the only variant whose userEmail has a default, so it can be built with no
     * arguments.
     */
    data class NavigateToSolraLinSignUpExplanation(
        override val userEmail: String = "",
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        override val showInvalidEmailErrorHint: Boolean = false,
    ) : EmailVerificationUiState
}
