/*
 * Suspends while forwarding each rating request from the feedback view model to the fragment.
 */
package com.zalririx.journeysummary.ui

internal class CollectRatingRequestJob(private val fragment: JourneyFragment) {
    suspend fun run() {
        fragment.exposeFeedbackViewModel().ratingRequest.collect(RatingRequestCollector(fragment))
    }
}
