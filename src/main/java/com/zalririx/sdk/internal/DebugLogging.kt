package com.zalririx.sdk.internal

/**
 * Whether the SDK prints extra debugging output, such as stack traces of failed requests. Off
 * unless switched on.
 */
internal object DebugLogging {
    @Volatile
    var isEnabled: Boolean = false
}
