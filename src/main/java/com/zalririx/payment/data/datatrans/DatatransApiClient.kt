/*
 * Retrofit endpoint that POSTs with no body to fetch a Datatrans mobile token for one region.
 */
package com.zalririx.payment.data.datatrans

import com.zalririx.payment.data.datatrans.model.DatatransPaymentTokenResponse
import retrofit2.http.POST
import retrofit2.http.Path

interface DatatransApiClient {

    @POST("/v1/users/me/datatrans/regions/{regionId}/transactions")
    suspend fun getPaymentToken(@Path("regionId") regionId: String): DatatransPaymentTokenResponse
}
