/*
 * An error body read by Gson from code, message and status that is also a Throwable, so it can be
 * thrown or passed along as a failure. fromThrowable turns any Throwable into one, and
 * toErrorReport then picks the ErrorMessage to show from the code.
 */
package com.zalririx.common.utils

import com.google.gson.annotations.SerializedName

import app.error2.ApiError
import app.error2.ConnectivityError
import app.error2.ErrorMessage
import app.solneno.GenericNotFoundDialog
import app.solneno.PromoCodeUserNotFoundDialog
import app.solneno.PromoCodeUserNotFoundOverlay
import app.solneno.ReportMessageErrorDialog

import androidx.annotation.Keep

@Keep
data class ErrorDescription(
    @field:SerializedName("code") val code: Int,
    @field:SerializedName("message") override val message: String?,
    @field:SerializedName("status") val status: Int
) : Throwable(message) {

    companion object {
        /**
         * One shared fallback with code and status -1; callers get copies through copy(), so this
         * instance is never changed.
         */
        private val unknownErrorInstance = ErrorDescription(-1, "Unknown error", -1)
        val unknownError: ErrorDescription
            get() = unknownErrorInstance

        const val NETWORK_ERROR = 0

        const val SERVER_ERROR = 83886080
        const val ENTITY_NOT_EXISTS = 50462720
        const val PATH_NOT_FOUND = 50397184
        const val USER_NOT_FOUND = 50561026


        /**
         * For example, an exception with message "timeout" becomes code -1, message "timeout",
         * status -1, which toErrorReport maps to ApiError.
         */
        fun fromThrowable(throwable: Throwable): ErrorDescription {
            return (throwable as? ErrorDescription)
                ?: unknownError.copy(message = throwable.message)
        }
    }

    /**
     * Only code is checked and status is ignored; any code not listed here, including -1, falls to
     * ApiError.
     */
    fun toErrorReport(): ErrorMessage = when (code) {
        SERVER_ERROR -> ReportMessageErrorDialog()
        ENTITY_NOT_EXISTS -> GenericNotFoundDialog()
        PATH_NOT_FOUND -> PromoCodeUserNotFoundDialog()
        USER_NOT_FOUND -> PromoCodeUserNotFoundOverlay()
        NETWORK_ERROR -> ConnectivityError()
        else -> ApiError()
    }
}
