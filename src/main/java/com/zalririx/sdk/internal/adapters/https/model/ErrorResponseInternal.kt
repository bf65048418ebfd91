package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.services.http.ErrorResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
abstract class ErrorResponseInternal : ErrorResponse {

    /**
     * Details the server adds to some errors, such as the fields a request still lacks; most
     * error bodies have none.
     */
    @SerialName("data")
    var data: JsonElement? = null
        private set

    constructor(
        status: Int,
        code: Int,
        message: String?,
        data: JsonElement?,
    ) : super(status, code, message) {
        this.data = data
    }

    /**
     * Categories callers branch on; UNKNOWN_ERROR covers anything not mapped to another kind.
     */
    enum class Kind {
        BAD_REQUEST_ERROR,
        CONFLICT_ERROR,
        AUTH_ERROR,
        NETWORK_ERROR,
        SERVER_ERROR,
        NOT_FOUND_ERROR,
        WORKFLOW_ERROR,
        UNKNOWN_ERROR
    }

    abstract val kind: Kind
    /**
     * Null when the error was built from an HTTP response.
     */
    abstract val throwable: Throwable?

    abstract val isMadeFromThrowable: Boolean

}
