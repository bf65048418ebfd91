/*
 * Implements JourneyFeedbackRepository as suspend functions over the callback-based API client.
 * Each call suspends inside suspendCancellableCoroutine and gives the client a
 * ContinuationResultHandler wrapping that continuation, which receives the client's result. The
 * continuation is cast to CancellableContinuation<Any?> so that one handler type serves both
 * calls, while each function still declares JourneyFeedback as its result.
 */
package app.history

import app.api.ApiClient
import app.api.ContinuationResultHandler
import app.api.RequestArgsFactory
import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback
import community.api.JourneyFeedbackRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class JourneyFeedbackClient(
    private val zalririxApiClient: ApiClient,
) : JourneyFeedbackRepository {
    /**
     * Posts the answer as the request body to the feedback item named by journeyId and feedbackId,
     * and asks for the response to be read as a JourneyFeedback.
     */
    override suspend fun submitUserFeedback(
        journeyId: String,
        feedbackId: String,
        answer: JourneyFeedback.Answer,
    ): JourneyFeedback =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.post(
                RequestArgsFactory.ofPath("v2/users/me/journeys/$journeyId/userFeedback/$feedbackId"),
                answer,
                JourneyFeedback::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>),
            )
        }

    /**
     * Reads the journey's user feedback with a plain fetch, so no body is sent.
     */
    override suspend fun fetchUserFeedback(journeyId: String): JourneyFeedback =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.fetch(
                RequestArgsFactory.ofPath("v2/users/me/journeys/$journeyId/userFeedback"),
                JourneyFeedback::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>),
            )
        }
}
