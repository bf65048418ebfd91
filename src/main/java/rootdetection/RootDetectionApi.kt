/*
 * Declares the Retrofit endpoint that posts a root-detection assessment, with the user path
 * segment defaulting to "me".
 */
package rootdetection

import com.zalririx.rootdetection.data.model.RootDetectionRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RootDetectionApi {

    @POST("v1/fraud/users/{userId}/rootDetectionAssessments")
    suspend fun postRootDetectionResult(
        @Body request: RootDetectionRequest,
        @Path("userId") userId: String = "me",
    )
}
