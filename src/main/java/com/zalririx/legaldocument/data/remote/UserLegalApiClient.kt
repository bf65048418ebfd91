/*
 * Retrofit interface for a user's legal documents: suspend calls read pending or acknowledged
 * documents as LegalDocumentResponse lists, and a PUT sends LegalDocumentRequest items to record
 * acknowledgements. Each call puts userId in place of {userId} in its path.
 */
package com.zalririx.legaldocument.data.remote

import com.zalririx.common.data.info.model.LegalDocumentResponse
import com.zalririx.legaldocument.data.model.LegalDocumentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface UserLegalApiClient {

    /**
     * userId defaults to the literal segment me, so callers may omit it.
     */
    @GET("v1/users/{userId}/legalDocuments/pending")
    suspend fun getPendingDocuments(
        @Path("userId") userId: String = "me",
    ): List<LegalDocumentResponse>

    /**
     * Unlike the other calls, userId has no default here and must be passed.
     */
    @GET("v1/users/{userId}/legalDocuments/acknowledged")
    suspend fun getAcknowledgedDocuments(
        @Path("userId") userId: String,
    ): List<LegalDocumentResponse>

    /**
     * Reads acknowledged documents under the mobile/bff path prefix instead of the plain v1 path.
     */
    @GET("mobile/bff/v1/users/{userId}/legalDocuments/acknowledged")
    suspend fun getAcknowledgedDocumentsBff(
        @Path("userId") userId: String = "me",
    ): List<LegalDocumentResponse>

    /**
     * The call returns Unit, so success shows only as the absence of an exception.
     */
    @PUT("v1/users/{userId}/legalDocuments/acknowledged")
    suspend fun updateAcknowledgedDocuments(
        @Body documents: List<LegalDocumentRequest>,
        @Path("userId") userId: String = "me",
    )

    companion object
}
