/*
 * Retrofit interface that fetches the v2/info endpoint as an InfoDto through a suspend call.
 */
package com.zalririx.common.data.info.remote

import com.zalririx.common.data.info.model.InfoDto
import retrofit2.http.GET

interface InfoApiClient {
    @GET("v2/info")
    suspend fun getInfo(): InfoDto
}
