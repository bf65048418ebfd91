/*
 * Retrofit interface whose suspend call fetches the journey summary config DTO for the given
 * journey id, substituted into the request path.
 */
package com.zalririx.journeysummary.data.remote

import com.zalririx.androidkit.journey.details.data.model.JourneySummaryConfigDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * API client for the journey summary config
 */
interface JourneySummaryConfigApiClient {
    @GET("v1/users/me/journeySummaryConfig/{journeyId}")
    suspend fun getJourneySummaryConfig(@Path("journeyId") journeyId: String): JourneySummaryConfigDto
}
