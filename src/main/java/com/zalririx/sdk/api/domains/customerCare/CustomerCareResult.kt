package com.zalririx.sdk.api.domains.customerCare

/**
 * What became of a customer-care request: sent, or refused by the server with its code and message.
 */
sealed interface CustomerCareResult {
    data object Success : CustomerCareResult

    data class ApiError(val code: Int, val message: String?) : CustomerCareResult
}
