/*
 * Retrofit endpoints for journey feedback: a GET reads the feedback for a journey, and a PUT sends
 * an answer to one feedback id.
 */
package com.zalririx.common.data.journey.remote

import com.zalririx.common.data.journey.model.JourneyFeedbackResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface JourneyApiClient {

    @GET("/v2/users/me/journeys/{journeyId}/userFeedback")
    suspend fun getFeedbackQuestion(
        @Path("journeyId") journeyId: String,
    ): JourneyFeedbackResponse

    /**
     * The answer is serialized as the request body, and the server replies with a full feedback
     * response.
     */
    @PUT("/v2/users/me/journeys/{journeyId}/userFeedback/{feedbackId}")
    suspend fun sendJourneyFeedback(
        @Path("journeyId") journeyId: String,
        @Path("feedbackId") feedbackId: String,
        @Body answer: JourneyFeedbackResponse.Answer,
    ): JourneyFeedbackResponse
}
