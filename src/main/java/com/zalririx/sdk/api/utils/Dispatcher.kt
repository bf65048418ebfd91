/*
 * Callback contract for asynchronous results: every dispatcher gets a result or an unknown error,
 * and the nested interfaces add further outcomes that implementers can opt into.
 */
package com.zalririx.sdk.api.utils

import java.io.IOException

interface Dispatcher<in T> {

    fun onUnknownError(cause: Exception)

    /**
     * The result may be null.
     */
    fun onResult(object_: T?)

    interface WithApiCall {
        fun onServerError()
        fun onNetworkError(cause: IOException)
    }

    interface ClientIntegrityPolicy {
        fun onClientIntegrityPolicyError()
    }

    interface WithAuthedApiCall : WithApiCall {
        fun onAuthError()
    }

    interface NotFound {
        fun onNotFound()
    }
}
