package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.ClientIntegrityPolicyError
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.toPublicException
import java.io.IOException

internal const val CLIENT_INTEGRITY_POLICY_VIOLATION_CODE = 294914

/**
 * Wraps this [ErrorResponseInternal] into an [UnknownError] representation.
 *
 * @return A [UnknownError].
 */
internal fun ErrorResponseInternal.asUnknownError() =
    UnknownError(this.toPublicException())

/**
 * Creates an error of type [T] depending on the status, code and [ErrorResponseInternal.Kind].
 *
 * @param customErrorParser (optional) A lambda function that can parse errors into custom error types. If not provided, it will return null.
 * @return The created error.
 */
internal inline fun <reified T> ErrorResponseInternal.toApiError(
    customErrorParser: (code: Int, kind: ErrorResponseInternal.Kind) -> T? = { _, _ -> null },
): T {
    // The order of checks matters. A 403 with the integrity code wins over any kind. The reified
    // cast to T fails if T does not cover the error produced.
    return (if (status == HTTP_FORBIDDEN && code == CLIENT_INTEGRITY_POLICY_VIOLATION_CODE) {
        ClientIntegrityPolicyError
    } else if (kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
        NotFound
    } else if (kind == ErrorResponseInternal.Kind.AUTH_ERROR) {
        AuthError
    } else if (kind == ErrorResponseInternal.Kind.SERVER_ERROR) {
        ServerError
    } else if (kind == ErrorResponseInternal.Kind.NETWORK_ERROR) {
        // A throwable that is not an IOException is replaced by an IOException with an empty
        // message, so the original cause is not kept.
        NetworkError(throwable as? IOException ?: IOException(""))
    } else {
        // The parser is asked only for kinds not handled above. When it returns null, the result
        // is an UnknownError.
        customErrorParser(this.code, this.kind)
    } ?: this.asUnknownError()) as T
}
