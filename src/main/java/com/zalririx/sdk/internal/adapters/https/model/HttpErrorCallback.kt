package com.zalririx.sdk.internal.adapters.https.model

/**
 * The failure side of the HTTP callbacks: an error response from the server, or one made from a
 * thrown error.
 */
interface HttpErrorCallback {
    fun onFailure(errorResponse: ErrorResponseInternal)
}
