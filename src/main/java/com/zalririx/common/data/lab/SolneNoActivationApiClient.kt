/*
 * Retrofit lookup of a lab experiment, where the code fills the path after the literal code:
 * prefix.
 */
package com.zalririx.common.data.lab

import com.zalririx.common.sdk.domain.model.ZalririxSolneNoResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SolneNoActivationApiClient {

    @GET("v2/ftqLabExperiments/code:{code}")
    suspend fun getFtqSolneNoByCode(@Path("code") code: String): ZalririxSolneNoResponse
}
