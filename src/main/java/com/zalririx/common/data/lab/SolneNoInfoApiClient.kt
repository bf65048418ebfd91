/*
 * A single Retrofit call with no parameters that fetches the current lab experiment.
 */
package com.zalririx.common.data.lab

import com.zalririx.common.sdk.domain.model.ZalririxSolneNoResponse
import retrofit2.http.GET

interface SolneNoInfoApiClient {

    @GET("v2/ftqLabExperiment")
    suspend fun getCurrentFtqSolneNo(): ZalririxSolneNoResponse
}
