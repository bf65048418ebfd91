/*
 * Lists the ways a payment can be refused, each as a DefaultError singleton. Each one points at
 * its own message string in the common resources. All of them share one DefaultErrorDetail action,
 * set once in the base class.
 */
package payment3

import app.error2.ErrorDetail
import app.error2.DefaultErrorDetail
import app.error2.DefaultError
import com.zalririx.common.R as CommonResources

sealed class PaymentRefusalReason : DefaultError() {
    /**
     * Declared in the base class, so every refusal reason gets a DefaultErrorDetail without
     * overriding it.
     */
    override val action: ErrorDetail = DefaultErrorDetail()

    object PaymentRefusedIncorrectDetails : PaymentRefusalReason() {
        override val messageRes: Int = CommonResources.string.PaymentRefusedIncorrectDetails
    }

    object PaymentRefusedAdditionalInfo : PaymentRefusalReason() {
        override val messageRes: Int = CommonResources.string.PaymentRefusedAdditionalInfo
    }

    object PaymentRefusedNotSupported : PaymentRefusalReason() {
        override val messageRes: Int = CommonResources.string.PaymentRefusedNotSupported
    }

    object PaymentRefusedOperationCancelled : PaymentRefusalReason() {
        override val messageRes: Int = CommonResources.string.PaymentRefusedOperationCancelled
    }

    object PaymentRefusedByProvider : PaymentRefusalReason() {
        override val messageRes: Int = CommonResources.string.PaymentRefusedByProvider
    }
}
