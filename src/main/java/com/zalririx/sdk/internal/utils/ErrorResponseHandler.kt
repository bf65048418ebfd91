/*
 * Sends an error response to the dispatcher callback that matches its kind, and returns whether it
 * did. Server, network and unknown errors are dispatched by both methods. Only the authed variant
 * also dispatches auth errors. Conflict, bad-request, not-found and workflow kinds trigger no
 * callback and return false, so the caller must deal with them.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.utils.DispatcherWithApiCall
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import java.io.IOException

internal object ErrorResponseHandler {

    /**
     * Same as handleAuthedError except that AUTH_ERROR is not dispatched and yields false.
     */
    fun handleError(
            errorResponse: ErrorResponseInternal,
            dispatcher: DispatcherWithApiCall<*>
    ): Boolean {
        // Starts true; only the branches that skip dispatch set it false.
        var handled = true
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> {
                dispatcher.onServerError()
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                // A throwable that is null or not an IOException is replaced by an IOException
                // with an empty message, so the callback always receives one.
                dispatcher.onNetworkError(errorResponse.throwable as? IOException ?: IOException(""))
            }
            ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
                // Wraps the message and the original throwable as cause, so both reach the
                // callback.
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
            ErrorResponseInternal.Kind.CONFLICT_ERROR -> {
                handled = false
            }
            ErrorResponseInternal.Kind.BAD_REQUEST_ERROR -> {
                handled = false
            }
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                handled = false
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                handled = false
            }
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> handled = false
        }
        return handled
    }

    /**
     * Handle errors an error response object
     *
     * @return true if the error was handled, false otherwise.
     */
    @JvmStatic
    fun handleAuthedError(
            errorResponse: ErrorResponseInternal,
            dispatcher: DispatcherWithAuthedApiCall<*>
    ): Boolean {
        var handled = true
        when (errorResponse.kind) {
            // The only branch that differs from handleError, where this kind returns false.
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                dispatcher.onAuthError()
            }
            ErrorResponseInternal.Kind.SERVER_ERROR -> {
                dispatcher.onServerError()
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                dispatcher.onNetworkError(errorResponse.throwable as? IOException ?: IOException(""))
            }
            ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
            ErrorResponseInternal.Kind.CONFLICT_ERROR -> {
                handled = false
            }
            ErrorResponseInternal.Kind.BAD_REQUEST_ERROR -> {
                handled = false
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                handled = false
            }
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> handled = false
        }
        return handled
    }
}
