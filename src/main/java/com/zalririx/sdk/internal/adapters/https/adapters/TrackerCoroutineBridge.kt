/*
 * Turns the callback-based getActiveTracker into a suspending call. The coroutine suspends until
 * the HttpCallback fires, then resumes with Right holding the tracker data or Left holding the
 * error.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal object TrackerCoroutineBridge {
internal suspend fun awaitTracker(journeyAdapter: JourneyAdapter): Either<ErrorResponseInternal, TrackerDataRest> {
    // No cancellation handler is registered, so cancelling the waiting coroutine does not cancel
    // the HTTP call.
    return suspendCancellableCoroutine { continuation ->
        journeyAdapter.getActiveTracker(object : HttpCallback<TrackerDataRest>() {
            override fun onSuccess(trackerData: TrackerDataRest) {
                continuation.resume(trackerData.right())
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                continuation.resume(errorResponse.left())
            }
        })
    }
}
}
