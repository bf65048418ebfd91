/*
 * Retrofit service that GETs, for one tracker ID placed in the path, a response holding a signed
 * motion data URL.
 */
package com.zalririx.motiondata.data.remote

import com.zalririx.motiondata.data.model.MotionDataSignedUrlResponse
import retrofit2.http.GET
import retrofit2.http.Path

internal interface MotionDataApiClient {

    @GET("v2/lab/trackers/{trackerId}/motionDataUrl")
    suspend fun fetchUploadUrl(
        @Path("trackerId") trackerId: String
    ): MotionDataSignedUrlResponse
}
