/*
 * Declares a closed set of sources answering whether payload compression is on.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

internal sealed interface PayloadCompressionEnabledProvider {
    fun isEnabled(): Boolean
}
