/*
 * Carries either a success value or a typed failure cause.
 */
package com.zalririx.sdk.api.services

sealed interface ApiResult<Success, Failure> {
    data class Failure<T>(val cause: T) : ApiResult<Nothing, T>
    data class Success<T>(val data: T) : ApiResult<T, Nothing>
}
