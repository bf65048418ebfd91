/*
 * Models a network call's outcome as success data or one of three failures, typed Nothing so they
 * fit any ApiResult<T>.
 */
package com.zalririx.app.shared.networking.data.model

sealed interface ApiResult<out T>{
    data class Success<T>(val data: T):ApiResult<T>
    data class HttpError(val statusCode: Int, val payload : HttpErrorData?):ApiResult<Nothing>
    data object NetworkError:ApiResult<Nothing>
    data class UnknownError(val cause: Throwable):ApiResult<Nothing>
}
