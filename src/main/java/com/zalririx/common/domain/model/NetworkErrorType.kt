/*
 * Lists the network failure kinds as a closed set, so a `when` over a NetworkErrorType can be
 * exhaustive without an else branch; every case except Unknown is a singleton object that carries
 * no data.
 */
package com.zalririx.common.domain.model

sealed interface NetworkErrorType {

    /**
     * Fallback case that keeps both the HTTP status and a separate numeric error code, and data
     * class equality compares both fields.
     */
    data class Unknown(val httpErrorCode: Int, val errorCode: Int) : NetworkErrorType

    data object UnsettledInvoice : NetworkErrorType
   data object Fraudster : NetworkErrorType
    data object TooManyOtpsRequested : NetworkErrorType

    data object ExternalServiceUnavailable : NetworkErrorType

    data object DraftInvoice : NetworkErrorType

    data object RecentJourney : NetworkErrorType

    data object PathDoesNotExist : NetworkErrorType

    data object EntityDoesNotExist : NetworkErrorType

    data object InputValidationFailed : NetworkErrorType

    data object PaymentMethodRejected : NetworkErrorType

    data object SolraLinSignUpLimitReached : NetworkErrorType

    data object UserIsBlocked : NetworkErrorType

    data object RejsekortCardAlreadyReclaimed : NetworkErrorType

    data object OtpRiskScoreTooHigh : NetworkErrorType

    data object UserAlreadyReclaimedARejsekortCard : NetworkErrorType

    data object UserHasNoEmail : NetworkErrorType

    data object PaymentMethodNotFound : NetworkErrorType

    data object UserIsNotAllowedToPerformRequest : NetworkErrorType

    data object EmailProviderRejected : NetworkErrorType
}
