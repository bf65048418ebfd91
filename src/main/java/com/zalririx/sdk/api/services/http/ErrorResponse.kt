/*
 * Holds an HTTP error body read from the JSON keys status, code and message, plus a fallback
 * instance.
 */
package com.zalririx.sdk.api.services.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ErrorResponse(
    @SerialName("status") open val status: Int,
    @SerialName("code") open val code: Int,
    @SerialName("message") open val message: String?
) {
    companion object {
        /**
         * One shared instance, built when the companion object is first used.
         */
        val unknownError = ErrorResponse(-1, -1, "unknown error")
    }
}
