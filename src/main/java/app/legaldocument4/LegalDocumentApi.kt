/*
 * Declares suspending Retrofit endpoints for a user's legal documents. Two GETs read the
 * acknowledged and the pending lists, and a PUT sends acknowledgements. Each userId defaults to
 * "me", so callers may omit it.
 */
package app.legaldocument4

import com.zalririx.common.data.info.model.LegalDocumentResponse
import com.zalririx.legaldocument.data.model.LegalDocumentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface LegalDocumentApi {

    @GET("v1/users/{userId}/legalDocuments/acknowledged")
    suspend fun getAcknowledgedDocuments(
        @Path("userId") userId: String = "me"
    ): List<LegalDocumentResponse>

    @GET("v1/users/{userId}/legalDocuments/pending")
    suspend fun getPendingDocuments(
        @Path("userId") userId: String = "me"
    ): List<LegalDocumentResponse>

    /**
     * The documents go in the request body, and nothing is returned.
     */
    @PUT("v1/users/{userId}/legalDocuments/acknowledged")
    suspend fun updateAcknowledgedDocuments(
        @Body documents: List<LegalDocumentRequest>,
        @Path("userId") userId: String = "me",
    )
}
