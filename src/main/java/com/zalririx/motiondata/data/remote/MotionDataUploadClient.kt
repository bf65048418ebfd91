/*
 * Retrofit service that PUTs a raw OkHttp request body to a URL the caller supplies on each call.
 */
package com.zalririx.motiondata.data.remote

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

internal interface MotionDataUploadClient {

    @PUT
    suspend fun uploadMotionData(
        @Url uploadUrl: String,
        @Body requestBody: RequestBody
    )
}
