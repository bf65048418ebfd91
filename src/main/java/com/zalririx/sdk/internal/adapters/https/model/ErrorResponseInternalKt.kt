/*
 * Turns an internal error into a plain Exception that carries its message and uses its throwable
 * as the cause.
 */
package com.zalririx.sdk.internal.adapters.https.model

internal fun ErrorResponseInternal.toPublicException() = Exception(this.message, this.throwable)
