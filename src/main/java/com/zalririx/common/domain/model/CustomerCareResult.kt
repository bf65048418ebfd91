/*
 * Outcome of a customer care call, with success and API error objects.
 */
package com.zalririx.common.domain.model

sealed interface CustomerCareResult {
    object Success : CustomerCareResult
    object ApiError : CustomerCareResult
}
