/*
 * Lists the sign-in failure reasons as a sealed class, so a when over them needs no else branch;
 * only ApiError carries data.
 */
package com.zalririx.sdk.api.services.authentication

/**
 * Why a sign-in failed.
 */
sealed class AuthenticationError {
    data object InvalidCredentials : AuthenticationError()
    data object InvalidPhoneNumber : AuthenticationError()
    data object BlockedUser : AuthenticationError()
    data object DoesNotExist : AuthenticationError()
    data object NoNewUsers : AuthenticationError()
    data object TooManyRequests : AuthenticationError()
    data object Connectivity : AuthenticationError()
    /**
     * The message is nullable, so readers must handle a missing text.
     */
    data class ApiError(val message: String?) : AuthenticationError()
}
