/*
 * Holds the code, message and status of an error response and turns the numeric code into an
 * ErrorReport subtype. create copies the three fields from an ErrorResponse. toErrorReport then
 * chooses the report from the code alone.
 */
package com.zalririx.androidkit.utils

import androidx.annotation.Keep
import com.zalririx.androidkit.errors.ErrorReport
import com.zalririx.androidkit.errors.reports.EntityNotExistsReport
import com.zalririx.androidkit.errors.reports.NetworkErrorReport
import com.zalririx.androidkit.errors.reports.PathNotFoundReport
import com.zalririx.androidkit.errors.reports.ServerErrorReport
import com.zalririx.androidkit.errors.reports.UnknownErrorReport
import com.zalririx.androidkit.errors.reports.user.UserNotFoundReport
import com.zalririx.sdk.api.services.http.ErrorResponse

/**
 * Keeps the class and its members from being removed or renamed when the code is shrunk.
 */
@Keep
data class ErrorDescription(
    val code: Int?,
    val message: String?,
    val status: Int?
) {
    fun toErrorReport(): ErrorReport {
        // Example: a code of 83886080 gives ServerErrorReport. A null code matches no constant and
        // falls to UnknownErrorReport, as does any code not listed.
        return when (code) {
            PATH_NOT_FOUND -> PathNotFoundReport()
            SERVER_ERROR -> ServerErrorReport()
            NETWORK_ERROR -> NetworkErrorReport()
            USER_NOT_FOUND -> UserNotFoundReport()
            ENTITY_NOT_EXISTS -> EntityNotExistsReport()
            else -> UnknownErrorReport()
        }
    }

    companion object {
        fun create(errorResponse: ErrorResponse): ErrorDescription {
            return ErrorDescription(
                    code = errorResponse.code,
                    message = errorResponse.message,
                    status = errorResponse.status
            )
        }

        const val PATH_NOT_FOUND = 50397184
        const val SERVER_ERROR = 83886080
        /**
         * A response whose code is 0 is reported as a network error.
         */
        const val NETWORK_ERROR = 0
        const val ENTITY_NOT_EXISTS = 50462720
        const val USER_NOT_FOUND = 50561026
    }
}
