package community.api

import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback

/**
 * The feedback question of a journey, and the user's answer to it.
 */
interface JourneyFeedbackRepository {
    suspend fun submitUserFeedback(
        journeyId: String,
        feedbackId: String,
        answer: JourneyFeedback.Answer,
    ): JourneyFeedback

    suspend fun fetchUserFeedback(journeyId: String): JourneyFeedback
}
