/*
 * Wraps a failed API call as an exception holding a numeric code, a message, optional JSON data
 * and an ErrorCode resolved from that code. Both constructors resolve the code through
 * ErrorCode.fromCode. The one taking an ErrorResponseInternal also turns an unrecognized code into
 * NO_CONNECTION when the response is of kind NETWORK_ERROR, so callers can branch on errorCode
 * alone.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import kotlinx.serialization.json.JsonElement

internal class ApiException2 : Exception {
    companion object {
    }

    val code: Int
    override val message: String
    private val data: JsonElement?
    val errorCode: ErrorCode

    enum class ErrorCode {
        UNKNOWN_API_ERROR,
        ALREADY_EXISTS,
        NOT_FOUND,
        USER_INSOLVENT,
        ENTITY_NOT_FOUND,
        UNABLE_TO_DISPLAY,
        USER_INFO_REQUIRED,
        STATION_NOT_FOUND,
        COMMUNITY_MISMATCH,
        TRACKER_NOT_ACTIVE,
        TRACKING_ELSEWHERE,
        TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION,
        NO_CONNECTION,
        CONNECTION_TIMEOUT,
        INTERNAL,
        ;

        companion object {
            /**
             * Matches the exact numeric code against a fixed table. Any code not listed, including
             * 0, yields UNKNOWN_API_ERROR, so new server codes degrade to that value rather than
             * failing.
             */
            internal fun fromCode(code: Int): ErrorCode {
                return when (code) {
                    67207185 -> TRACKING_ELSEWHERE
                    67207169 -> TRACKER_NOT_ACTIVE
                    67207170 -> COMMUNITY_MISMATCH
                    67174656 -> USER_INFO_REQUIRED
                    67207184 -> TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION
                    -1 -> INTERNAL
                    33652737 -> ALREADY_EXISTS
                    50561027 -> STATION_NOT_FOUND
                    67207172 -> USER_INSOLVENT
                    503 -> NO_CONNECTION
                    50397184 -> NOT_FOUND
                    50528256 -> ENTITY_NOT_FOUND
                    504 -> CONNECTION_TIMEOUT
                    294913 -> UNABLE_TO_DISPLAY
                    else -> UNKNOWN_API_ERROR
                }
            }
        }
    }

    constructor (code: Int, message: String) : super(message) {
        this.code = code
        this.message = message
        this.data = null
        this.errorCode = ErrorCode.fromCode(this.code)
    }

    constructor (errorResponse: ErrorResponseInternal) : super(errorResponse.message, errorResponse.throwable) {
        this.code = errorResponse.code
        // The response message may be null. The field falls back to an empty string, while super
        // still receives the raw, possibly null, value.
        this.message = errorResponse.message.orEmpty()
        this.data = errorResponse.data
        val resolvedErrorCode = ErrorCode.fromCode(this.code)

        // Only an unrecognized code is overridden. For example, a network error with code 0
        // resolves to UNKNOWN_API_ERROR and becomes NO_CONNECTION, while code 504 stays
        // CONNECTION_TIMEOUT whatever the kind.
        this.errorCode =
            if (ErrorCode.UNKNOWN_API_ERROR == resolvedErrorCode && ErrorResponseInternal.Kind.NETWORK_ERROR == errorResponse.kind) {
                ErrorCode.NO_CONNECTION
            } else {
                resolvedErrorCode
            }
    }
}
