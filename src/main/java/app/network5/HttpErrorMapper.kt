/*
 * Turns a Retrofit HttpException into a NetworkErrorType. mapHttpError reads the error body, takes
 * the backend code from its JSON with Gson, and logs the exception, HTTP code, backend code and
 * body. mapErrorCode then picks the matching type or returns Unknown carrying both codes.
 */
package app.network5

import retrofit2.HttpException
import timber.log.Timber
import com.zalririx.common.data.model.ErrorResponse
import com.zalririx.common.domain.model.NetworkErrorType
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class HttpErrorMapper(private val gson: Gson) {
    fun mapHttpError(exception: HttpException?): NetworkErrorType {
        // Any null link, starting with the exception itself, leaves the body null and skips
        // parsing.
        val errorBody = exception?.response()?.errorBody()?.string()
        // -1 marks no body or no code in the parsed body, and 0 marks unparseable JSON. Neither
        // value matches a mapped code, so both end as Unknown.
        var errorResponse = -1
        // A null exception gives -1 here, so the result is Unknown(-1, -1).
        val httpCode = exception?.code() ?: -1
        if (errorBody != null) {
            try {
                // A null parse result or a missing code keeps the -1 already stored.
                errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)?.code ?: errorResponse
            }  catch (e: JsonSyntaxException) {
                Timber.e(e, "Unable to parse error response, JSON error")
                errorResponse = 0
            }
        }
        Timber.e(exception, "Http error code: $httpCode code: $errorResponse error body: $errorBody")
        // For example, HTTP 500 with a body code of 42 gives Unknown(500, 42). A mapped body code
        // picks its type whatever the HTTP status.
        return mapErrorCode(errorResponse, httpCode)
    }

    // Maps the backend error code to its error type; unmapped codes become Unknown
    private fun mapErrorCode(code: Int, httpCode: Int) = when (code) {
        0x00010300 -> NetworkErrorType.UserIsNotAllowedToPerformRequest
        0x00030101 -> NetworkErrorType.TooManyOtpsRequested
        0x00030102 -> NetworkErrorType.OtpRiskScoreTooHigh
        0x01000000 -> NetworkErrorType.InputValidationFailed
        0x03010000 -> NetworkErrorType.PathDoesNotExist
        0x03020000 -> NetworkErrorType.EntityDoesNotExist
        0x03038007 -> NetworkErrorType.PaymentMethodNotFound
        0x04018005 -> NetworkErrorType.UserIsBlocked
        0x04018015 -> NetworkErrorType.UserAlreadyReclaimedARejsekortCard
        0x04018016 -> NetworkErrorType.RejsekortCardAlreadyReclaimed
        0x04020300 -> NetworkErrorType.PaymentMethodRejected
        0x04020503 -> NetworkErrorType.UserHasNoEmail
        0x04020504 -> NetworkErrorType.EmailProviderRejected
        0x04040201 -> NetworkErrorType.RecentJourney
        0x04040202 -> NetworkErrorType.UnsettledInvoice
        0x04040205 -> NetworkErrorType.Fraudster
        0x04040206 -> NetworkErrorType.DraftInvoice
        0x07018001 -> NetworkErrorType.SolraLinSignUpLimitReached
        0x40020000 -> NetworkErrorType.ExternalServiceUnavailable
        else -> NetworkErrorType.Unknown(httpCode, code)
    }
}
