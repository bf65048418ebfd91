/*
 * Maps Datatrans transaction callbacks onto CreatePaymentMethodState values and pushes each result
 * to the stateChangeListener given by DatatransPaymentService. Cancel yields Canceled, errors pass
 * through toCreationError, and success passes through toCreationState. Each callback invokes the
 * listener exactly once.
 */
package app.payment.datatrans

import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.exception.AppNotInstalledException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import com.zalririx.payment.domain.model.AliasPaymentMethod
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import timber.log.Timber

/**
 * Listens to the [Transaction] used during payment method creation.
 */
internal class TransactionCreationListener(
    private val stateChangeListener: (state: CreatePaymentMethodState) -> Unit
) :
    TransactionListener {

    override fun onTransactionCancel(mobileToken: String) {
        // The interface's default cancel handling runs first, then the cancel is logged and
        // Canceled is reported.
        super.onTransactionCancel(mobileToken)

        Timber.i("Payment creation cancelled, mobileToken: $mobileToken")
        stateChangeListener.invoke(CreatePaymentMethodState.Canceled)
    }

    override fun onTransactionError(exception: TransactionException) {
        val state = exception.toCreationError()
        stateChangeListener.invoke(state)
    }

    override fun onTransactionSuccess(result: TransactionSuccess) {
        val state = result.toCreationState()
        stateChangeListener.invoke(state)
    }

    /**
     * Interprets the [TransactionException] as error state.
     */
    private fun TransactionException.toCreationError(): CreatePaymentMethodState.Error {
        // Only a missing TWINT app gets its own state. A missing app for any other method, and
        // every other exception, falls to the generic Other.
        return if (this is AppNotInstalledException &&
            this.paymentMethodType == PaymentMethodType.TWINT
        ) {
            CreatePaymentMethodState.Error.TWINTNotInstalled
        } else {
            // Only the generic branch is logged, with the exception attached.
            Timber.e(
                this,
                "Failed to create payment method. Code: ${this.cause} " +
                        "Message: ${this.message}"
            )
            CreatePaymentMethodState.Error.Other()
        }
    }

    /**
     * Interprets the [TransactionSuccess] as completed state.
     */
    private fun TransactionSuccess.toCreationState(): CreatePaymentMethodState {
        // A success without a saved payment method ends as Error.Other rather than Completed. So
        // does one whose conversion yields null.
        return savedPaymentMethod
            ?.let { AliasPaymentMethod.fromDatatrans(it) }
            ?.let { CreatePaymentMethodState.Completed(it) }
            ?: CreatePaymentMethodState.Error.Other()
    }
}
