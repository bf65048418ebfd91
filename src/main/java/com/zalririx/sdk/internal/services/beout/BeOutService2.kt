/*
 * Declares the be-out service's operations: polling, scheduling at an instant, aborting with a
 * reason, and taking notification payloads, state listeners, acknowledgements and diagnostics.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload

internal interface BeOutService2 {

    /**
     * Suspends, so callers must run it inside a coroutine.
     */
    suspend fun pollNext()

    fun scheduleAt(at: Instant)

    fun abort(reason: BeOutAbortReason)

    fun receiveNotification(payload: BeOutNotificationPayload)

    /**
     * Takes the listener itself, unlike the payload-based receiveNotification and handleDiagnostics.
     */
    fun submitEvent(listener: BeOutEvent2)

    fun acknowledge(message: String)

    fun handleDiagnostics(payload: BeOutNotificationPayload)
}
