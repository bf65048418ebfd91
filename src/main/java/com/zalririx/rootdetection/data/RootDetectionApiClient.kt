package com.zalririx.rootdetection.data

import com.zalririx.rootdetection.data.model.RootDetectionRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Provides Retrofit api methods that are used to post root detection result to the backend
 */
internal interface RootDetectionApiClient {
    /**
     * The userId path segment defaults to "me" when no id is passed.
     */
    @POST("v1/fraud/users/{userId}/rootDetectionAssessments")
    suspend fun postRootDetectionResult(@Body request: RootDetectionRequest, @Path("userId") userId: String = "me")

    companion object
}
