// Stands in for Play In-App Review's ReviewManager: with no Play Store here, a review flow cannot be had.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewManager internal constructor(private val context: Context) {
    /** Fails: there is no Play Store to give a review flow. */
    fun requestReviewFlow(): Task<ReviewInfo> =
        Tasks.forException(IllegalStateException("No Play Store: in-app review is unavailable"))

    /** Completes at once without showing anything. */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> = Tasks.forResult(null)
}
