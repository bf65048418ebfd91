/*
 * Sends a customer care request to one authorized POST endpoint and reduces the outcome to an
 * Either. sendRequest converts the domain request into its REST form according to its subtype,
 * posts it, and turns either a thrown exception or a non-successful response into
 * ErrorResponseImpl. On success the response body is not inspected and CustomerCareResult.Success
 * is returned.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.services.customerCare.domain.CustomerCareRequestRest
import com.zalririx.sdk.internal.utils.toErrorResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

internal class CustomerCareRequestApi(authorized: Retrofit) : CustomerCareHttpAdapter {

    interface CustomerCareApi {
        @POST("v1/customerCare/requests")
        suspend fun submitRequest(
            @Body request: CustomerCareRequestRest,
        ): Response<ResponseBody>
    }

    /**
     * Retrofit generates the CustomerCareApi implementation from its annotations, and the relative
     * path is resolved against the base URL of the authorized instance.
     */
    private val adapter = authorized.create(CustomerCareApi::class.java)

    /**
     * Either.catch yields an Either of Throwable over an inner Either. mapLeft wraps the
     * throwable, and flatten merges the two error layers, so a network failure or a throwing
     * conversion ends up in Left just like an HTTP error. A successful response with a null body
     * still maps to Success.
     */
    override suspend fun sendRequest(request: CustomerCareRequest): Either<ErrorResponseImpl, CustomerCareResult> =
        Either.catch {
            val requestRest = request.toDomainRequest()
            val response = adapter.submitRequest(requestRest)
            // isSuccessful covers codes 200 to 299, so a 404 goes to toErrorResponse and becomes
            // Left.
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .map { CustomerCareResult.Success }

    /**
     * The when is used as an expression with no else branch, so adding a CustomerCareRequest
     * subtype stops compilation until a branch is added here.
     */
    private fun CustomerCareRequest.toDomainRequest(): CustomerCareRequestRest =
        when (this) {
            is CustomerCareRequest.Generic -> toGenericRequest(this)
            is CustomerCareRequest.JourneyRelated -> toJourneyRelatedRequest(this)
            is CustomerCareRequest.ForgottenCheckout -> toForgottenCheckoutRequest(this)
        }

    /**
     * The email wrapper is unwrapped to its raw value, and the other fields are copied unchanged.
     */
    private fun toGenericRequest(
        generic: CustomerCareRequest.Generic,
    ): CustomerCareRequestRest.Generic =
        CustomerCareRequestRest.Generic(
            subject = generic.subject,
            email = generic.email.value,
            comment = generic.comment,
            partnerData = generic.partnerData,
        )

    private fun toJourneyRelatedRequest(
        related: CustomerCareRequest.JourneyRelated,
    ): CustomerCareRequestRest.JourneyRelated =
        CustomerCareRequestRest.JourneyRelated(
            subject = related.subject,
            journeyId = related.journeyId,
            email = related.email.value,
            comment = related.comment,
            partnerData = related.partnerData,
        )

    /**
     * This variant sends no subject, and it renames stationIdsToKeep to stationsToKeep in the
     * outgoing body.
     */
    private fun toForgottenCheckoutRequest(
        checkout: CustomerCareRequest.ForgottenCheckout,
    ): CustomerCareRequestRest.ForgottenCheckout =
        CustomerCareRequestRest.ForgottenCheckout(
            journeyId = checkout.journeyId,
            stationsToKeep = checkout.stationIdsToKeep,
            email = checkout.email.value,
            comment = checkout.comment,
            partnerData = checkout.partnerData,
        )
}
