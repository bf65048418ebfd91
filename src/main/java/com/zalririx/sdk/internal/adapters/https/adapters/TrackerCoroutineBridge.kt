package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Bridges the callback API into a suspend call: it resumes once, with a success result for tracker
 * data or a failure result for an error response.
 */
internal suspend fun awaitTracker(journeyAdapter: JourneyAdapter): HttpCallResult.Result<TrackerDataRest> {
    return suspendCancellableCoroutine { continuation ->
        journeyAdapter.fetchTracker(object : HttpCallback<TrackerDataRest>() {
            override fun onSuccess(trackerData: TrackerDataRest) {
                continuation.resume(HttpCallResult.ResultHelper.success(trackerData))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                continuation.resume(HttpCallResult.ResultHelper.failure(errorResponse))
            }
        })
    }
}
