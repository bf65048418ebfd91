/*
 * Uploads locally stored telemetry events in pages and removes them from the store once the
 * backend accepts them. flushUpTo first drops old events, then loops: load a page, send it through
 * the HTTP adapter, and delete up to the last event's createdAt. It stops when a page is empty,
 * holds fewer than 100 events, or a send fails. A 400 response counts as success, so a rejected
 * page is deleted rather than retried, and anything thrown is wrapped into ErrorResponseImpl as a
 * Left.
 */
package com.zalririx.sdk.internal.telemetry

import android.util.Log
import arrow.core.Either
import arrow.core.left
import arrow.core.recover
import arrow.core.right
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.adapters.TelemetryHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryEventDao
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.utils.HTTP_BAD_REQUEST
import com.zalririx.sdk.internal.utils.minusWeek

internal class TelemetryFlusher(
    private val telemetrySqliteAdapter: TelemetryEventDao,
    private val telemetryHttpAdapter: TelemetryHttpAdapter,
) {
    private val tag = "TelemetryFlusher"

    suspend fun flushUpTo(upTo: Instant): Either<ErrorResponseImpl, Unit> {
        try {
            // Events created more than minusWeek before upTo are deleted without ever being
            // uploaded.
            val uploadTimeout = upTo.minusWeek()
            telemetrySqliteAdapter.deleteEventsBefore(uploadTimeout)
            // Each pass handles one page, and the loop only ends through one of the returns below.
            while (true) {
                val eventsToBeUploaded = telemetrySqliteAdapter.loadEventsSince(upTo)
                eventsToBeUploaded
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        Log.d(tag, "Sending ${eventsToBeUploaded.size} events")
                        // recover turns a 400 Left into Right so the page gets deleted, while any
                        // other status stays Left.
                        telemetryHttpAdapter.sendEvents(eventsToBeUploaded)
                            // if the backend rejects the events with 400 we just report a success
                            .recover { response ->
                                val recovered = if (response.status == HTTP_BAD_REQUEST) {
                                    Log.d(tag, "400 error, mapping to success so events will be deleted")
                                    Unit.right()
                                } else {
                                    response.left()
                                }
                                recovered.bind()
                            }
                            .onRight {
                                Log.d(
                                    tag,
                                    "Deleting ${eventsToBeUploaded.size} events up to ${eventsToBeUploaded.last().createdAt}"
                                )
                                // Runs only on Right, that is after a successful send or a 400
                                // mapped to success.
                                deleteUploadedEvents(eventsToBeUploaded.last())
                            }
                            .also { result ->
                                if (result.isLeft()) {
                                    // Any failure other than 400 ends the flush early and leaves
                                    // the current page stored for a later attempt.
                                    return result
                                }
                            }
                    } ?: return Unit.right()

                // if we have fewer events than the page size we consider we have processed all flushed events
                // otherwise we run another upload loop
                if (eventsToBeUploaded.size != 100) {
                    // For example, a page of 37 events ends the flush here, while exactly 100
                    // triggers another load.
                    return Unit.right()
                }
            }
        } catch (e: Exception) {
            // Exceptions from the DAO or the adapter reach the caller as an Either rather than
            // being thrown.
            return ErrorResponseImpl(e).left()
        }
    }

    /**
     * The page is trimmed by timestamp, using the last event's createdAt as the cutoff.
     */
    private suspend fun deleteUploadedEvents(lastInPage: TelemetryEvent) {
        telemetrySqliteAdapter.deleteEventsBefore(lastInPage.createdAt)
    }
}
