/*
 * Sends batches of telemetry events as a suspend call that returns Either: Left holds the error
 * response, and Right holds Unit.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal interface TelemetryHttpAdapter {
    suspend fun sendEvents(events: List<TelemetryEvent>): Either<ErrorResponseImpl, Unit>
}
