/*
 * Sends a customer-care request as a suspending call returning Either: the server's error on the
 * left, the result on the right.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

internal interface CustomerCareHttpAdapter {
    suspend fun sendRequest(request: CustomerCareRequest): Either<ErrorResponseImpl, CustomerCareResult>
}
