/*
 * Clears the pending error, then converts the exception into a TransactionException that is posted
 * on transactionError. A TechnicalException passes through unchanged; any other exception is
 * wrapped in an AuthenticationException for MOBILE_PAY.
 */
package mobilepay.viewmodel

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class PostErrorAction(private val viewModel: MobilePayViewModel, private val exception: Exception) : () -> Unit {

    override fun invoke() {
        viewModel.errorAction.value = null

        // The transaction id comes from the BackendException when it has one; otherwise, including
        // for a BackendException with a null id, the view model's id is used.
        val transactionId = (exception as? BackendException)?.transactionId
                ?: viewModel.transactionModel.transactionId
        val transactionException: TransactionException = when (exception) {
            is TechnicalException -> exception
            else -> AuthenticationException(exception, PaymentMethodType.MOBILE_PAY, transactionId)
        }
        viewModel.transactionError.value = transactionException
    }
}
