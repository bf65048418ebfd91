/*
 * Sends a customer care request through the HTTP adapter and folds its Either outcome into one
 * CustomerCareResult, so callers never handle Either.
 */
package com.zalririx.sdk.internal.services.customerCare

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareHttpAdapter
import arrow.core.Either

internal class HttpCustomerCareProvider(
    private val httpAdapter: CustomerCareHttpAdapter
) : CustomerCareProvider {

    override suspend fun send(request: CustomerCareRequest): CustomerCareResult {
        return when (val result = httpAdapter.sendRequest(request)) {
            is Either.Left -> result.value.run {
                // Inside run, code and message are the failure value's own properties, copied into
                // ApiError, while a Right value is returned unchanged.
                CustomerCareResult.ApiError(code = code, message = message)
            }

            is Either.Right -> result.value
        }
    }
}
