/*
 * Turns a failure into the view model's transactionError value after calling errorModel.n with
 * null. A TechnicalException passes through unchanged, and anything else is wrapped as a Swish
 * AuthenticationException.
 */
package payment.swish

import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.PaymentMethodType

class PostErrorAction(
    private val viewModel: PaymentActivityViewModel,
    private val error: Exception
) : () -> Unit {

    override fun invoke() {
        viewModel.errorModel.n(null)

        // A BackendException's own transactionId is used first. Otherwise, or when it is null, the
        // view model transaction's dataTransId is used.
        val transactionId = (error as? BackendException)?.transactionId
            ?: viewModel.transactionModel.dataTransId
        viewModel.transactionError.n(
            if (error is TechnicalException) {
                error
            } else {
                AuthenticationException(
                    error,
                    PaymentMethodType.SWISH,
                    transactionId
                )
            }
        )
    }
}
