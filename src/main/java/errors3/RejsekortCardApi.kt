/*
 * Declares a suspending Retrofit POST that sends a card id request body for one user; the userId
 * path segment defaults to "me".
 */
package errors3

import com.zalririx.loyaltydiscount.data.model.RejsekortCardIdRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RejsekortCardApi {

    /**
     * Submit a card Id
     */
    @POST("v1/custom/rkrp/users/{userId}/rejsekortCards")
    suspend fun sendRejsekortCardId(@Body request: RejsekortCardIdRequest, @Path("userId") userId: String = "me")
}
