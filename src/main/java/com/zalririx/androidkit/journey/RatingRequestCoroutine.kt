package com.zalririx.androidkit.journey

// Forwards in-app rating requests to the fragment
internal suspend fun JourneyFragment.ratingRequestCoroutine() {
    // Suspends until the flow ends or this coroutine is cancelled; requests are handled one at a
    // time, in order.
    inAppRatingViewModel.inAppRatingRequests.collect(this::requestInAppRating)
}
