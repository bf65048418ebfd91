package com.zalririx.sdk.api.services.tracking

/**
 * Why a check-in was refused.
 */
sealed class CheckInError {
    data object UserHasFullPass : CheckInError()

    data object UserAgeMismatch : CheckInError()

    data object InvalidState : CheckInError()

    /** The account lacks data the check-in needs; null when the server did not say which. */
    data class UserInfoRequired(val required: List<Required>?) : CheckInError() {
        sealed interface Required
        data object Name : Required
        data object DateOfBirth : Required
        data class Other(val code: String) : Required
    }

    /** The user may not travel on credit; null when the server gave no reason. */
    data class Insolvent(val reason: Reason?) : CheckInError() {
        sealed interface Reason
        data object UnsettledTransactions : Reason
        data object InvalidPaymentMethodForSelectedRegion : Reason
        data class Other(val reason: String) : Reason
    }

    data class Network(val throwable: Throwable) : CheckInError()

    data class Unknown(
        val status: Int,
        val code: Int,
        val message: String?,
        val data: String?,
        val throwable: Throwable?,
    ) : CheckInError()
}
