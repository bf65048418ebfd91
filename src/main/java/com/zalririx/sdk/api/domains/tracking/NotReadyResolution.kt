/*
 * Sealed resolution type; each CloseTracker subclass is invoked with an optional callback.
 */
package com.zalririx.sdk.api.domains.tracking

sealed class NotReadyResolution {
    abstract class CloseTracker : NotReadyResolution() {
        abstract operator fun invoke(callback: ((Any?) -> Unit)? = null)
    }
}
