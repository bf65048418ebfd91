/*
 * A SerializationException subclass that is open for extension and carries a message and an
 * optional cause.
 */
package com.zalririx.sdk.internal.utils

import androidx.annotation.Keep
import kotlinx.serialization.SerializationException

@Keep
open class UnknownTypeException(message: String, cause: Throwable? = null) : SerializationException(message, cause)
