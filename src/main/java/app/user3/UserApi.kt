/*
 * Retrofit calls for a user's language (v3 path) and statistics (v1 path). userId defaults to
 * "me", which is put into the path.
 */
package app.user3

import com.zalririx.about.easteregg.data.model.UserLanguageDto
import com.zalririx.about.easteregg.data.model.UserStatisticsDto
import retrofit2.http.GET
import retrofit2.http.Path

interface UserApi {

    @GET("v3/users/{userId}")
    suspend fun getUserLanguage(@Path("userId") userId: String = "me"): UserLanguageDto

    @GET("v1/users/{userId}/stats")
    suspend fun getUserStats(@Path("userId") userId: String = "me"): UserStatisticsDto
}
