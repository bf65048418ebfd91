/*
 * Turns the outcome of the active-payment-profile request into calls on a UserPayments dispatcher.
 * A non-null profile goes straight to onResult. A null one is rewrapped as a status-204 error and
 * sent through onFailure, so every failure takes one path. ErrorResponseHandler gets the first
 * chance, and only if it returns false is the error split into not-found or unknown.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.utils.ErrorResponseHandler

internal class ActivePaymentProfileCallback(
    private val dispatcher: UserPayments.ActivePaymentProfileDispatcher
) : HttpCallbackNullable<PaymentProfile>() {

    override fun onSuccess(paymentProfile: PaymentProfile?) {
        if (paymentProfile != null) {
            dispatcher.onResult(paymentProfile)
        } else {
            // Because it goes through onFailure, an empty body ends in onNotFound only if this
            // error's kind is NOT_FOUND_ERROR; otherwise it becomes onUnknownError.
            onFailure(
                ErrorResponseImpl(
                    status = 204,
                    code = 204,
                    message = "Empty PaymentProfile."
                )
            )
        }
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
            when (errorResponse.kind) {
                ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                else -> dispatcher.onUnknownError(
                    Exception(
                        errorResponse.message,
                        errorResponse.throwable
                    )
                )
            }
        }
    }
}
