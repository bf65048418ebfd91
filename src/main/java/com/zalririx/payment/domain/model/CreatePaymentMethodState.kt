/*
 * Models every outcome of creating a payment method as a closed set. Callers can match cancel,
 * completion, error kinds or the catch-all exhaustively.
 */
package com.zalririx.payment.domain.model

import app.error2.ErrorMessage
import com.zalririx.payment.data.RefusalReason

sealed class CreatePaymentMethodState {
    data object Canceled : CreatePaymentMethodState()

    /**
     * The alias can be null even on completion, so callers must handle a finished flow with no
     * alias.
     */
    data class Completed(val aliasPaymentMethod: AliasPaymentMethod?) : CreatePaymentMethodState()

    sealed class Error : CreatePaymentMethodState() {
        data class Other(val report: ErrorMessage? = null) : Error()
        data class Refused(val reason: RefusalReason) : Error()
        data object TWINTNotInstalled : Error()
        data object MobilePayNotInstalled : Error()
    }

    /**
     * This top-level Other is not an Error subtype, so an `is Error` check never matches it.
     */
    data object Other : CreatePaymentMethodState()
}
