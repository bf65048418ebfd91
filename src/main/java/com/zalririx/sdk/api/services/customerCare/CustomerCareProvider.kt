package com.zalririx.sdk.api.services.customerCare

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult

/**
 * Sends the user's messages to customer care.
 */
interface CustomerCareProvider {
    suspend fun send(request: CustomerCareRequest): CustomerCareResult
}
