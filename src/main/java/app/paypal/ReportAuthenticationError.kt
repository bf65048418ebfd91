/*
 * Clears the payment error, then wraps the exception in a PayPal AuthenticationException for
 * onTransactionError, taking the transaction id from a BackendException when available, otherwise
 * from the model.
 */
package app.paypal

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class ReportAuthenticationError(
    private val viewModel: PayPalViewModel,
    private val exception: Exception
) : () -> Unit {
    override fun invoke() {
        viewModel.onPaymentError.n(null)

        val transactionId = (exception as? BackendException)?.transactionId
                ?: viewModel.model.transactionId

        viewModel.onTransactionError.n(
                AuthenticationException(
                        exception,
                        PaymentMethodType.PAY_PAL,
                        transactionId)
        )
    }
}
