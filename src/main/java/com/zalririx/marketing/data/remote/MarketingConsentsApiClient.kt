/*
 * Retrofit endpoints read and change a user's marketing consents. Both are suspend calls, and both
 * put the userId argument into the path. The GET returns the decoded consents, and the PUT sends
 * an UpdateMarketingConsentRequest and returns a ConsentUpdateResult.
 */
package com.zalririx.marketing.data.remote

import com.zalririx.marketing.data.model.MarketingConsentsResponse
import com.zalririx.marketing.data.model.UpdateMarketingConsentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import unnamed.ConsentUpdateResult

internal interface MarketingConsentsApiClient {
    @GET("mobile/bff/v1/custom/rkrp/users" + USER_ID_PATH + "/marketingConsents")
    suspend fun getMarketingConsents(
        @Path(USER_ID) userId: String,
    ): MarketingConsentsResponse

    @PUT("mobile/bff/v1/custom/rkrp/users" + USER_ID_PATH + "/updateMarketingConsent")
    suspend fun updateConsent(
        @Path(USER_ID) userId: String,
        @Body request: UpdateMarketingConsentRequest,
    ): ConsentUpdateResult

    private companion object {
        const val USER_ID = "userId"
        const val USER_ID_PATH = "/{$USER_ID}"
    }
}
