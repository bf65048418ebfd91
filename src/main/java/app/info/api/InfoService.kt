/*
 * Retrofit API that fetches an InfoDto with GET on v2/info.
 */
package app.info.api

import com.zalririx.common.data.info.model.InfoDto

import retrofit2.http.GET

interface InfoService {
    @GET("v2/info")
    suspend fun fetchInfo(): InfoDto
}
