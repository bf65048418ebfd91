package journey.summary.remote

import com.zalririx.androidkit.journey.details.data.model.JourneySummaryConfigDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The backend's journey summary config of one journey of the signed-in user.
 */
interface RemoteApi {
    @GET("v1/users/me/journeySummaryConfig/{journeyId}")
    suspend fun fetchJourneySummaryConfig(@Path("journeyId") journeyId: String): JourneySummaryConfigDto
}
