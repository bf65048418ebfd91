/*
 * Turns either an HTTP error status or a thrown exception into one error object and sorts it into
 * a Kind. The throwable constructor sets status and code to -1, so kind falls to its else branch:
 * an IOException gives NETWORK_ERROR and anything else gives UNKNOWN_ERROR.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import java.io.IOException

@Serializable
class ErrorResponseImpl : ErrorResponseInternal {

    /**
     * Left out of serialization, so an error decoded from a body keeps null here and reports
     * isMadeFromThrowable as false.
     */
    @Transient
    override var throwable: Throwable? = null
        private set

    constructor(
        status: Int,
        code: Int,
        message: String?,
        data: JsonElement? = null,
    ) : super(status, code, message, data)

    constructor(throwable: Throwable) : this(-1, -1, throwable.message) {
        this.throwable = throwable
    }

    private fun isIoError() = throwable?.let { it is IOException } ?: false

    override val kind: Kind
        get() = when (status) {
            401, 403 -> Kind.AUTH_ERROR
            in 500..511 -> Kind.SERVER_ERROR
            404 -> Kind.NOT_FOUND_ERROR
            400 -> Kind.BAD_REQUEST_ERROR
            409 -> Kind.CONFLICT_ERROR
            422 -> Kind.WORKFLOW_ERROR
            else -> if (isIoError()) Kind.NETWORK_ERROR else Kind.UNKNOWN_ERROR
        }

    override val isMadeFromThrowable: Boolean
        get() = throwable != null

    override fun toString(): String =
        "ErrorResponseImpl(status=$status, code=$code, message=$message, throwable=$throwable)"

}
