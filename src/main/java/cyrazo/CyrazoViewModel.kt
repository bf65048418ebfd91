/*
 * Runs the Cyrazo payment through a PaymentConnector and turns the connector's callbacks into
 * LiveData updates for the fragment. The view model serves as both the connector's payment
 * callbacks and its retry handler's callbacks. A redirect callback stores the transaction id and
 * posts the URL. Retry and error callbacks post alert states whose actions rerun the request,
 * clear the alert and send a cancel signal, or post a transaction error.
 */
package cyrazo

import alert.RetryAlertFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import checkout.BaseViewModel
import checkout.CheckoutRequest
import checkout.PaymentProvider
import connector.PaymentCallbacks
import connector.PaymentConnector
import app.payment10.AlertState
import app.payment10.RetryAlert
import retry.RetryCallbacks
import retry.RetryHandler
import transaction.TransactionModel

/**
 * ViewModel for [ CyrazoFragment]
 */
internal class CyrazoViewModel(
    transactionModel: TransactionModel,
    savedStateHandle: SavedStateHandle) : BaseViewModel(PaymentProvider.CYRAZO,transactionModel), PaymentCallbacks, RetryCallbacks{
    /**
     * merchantConfig is force-unwrapped, so building this view model with a transaction model that
     * has no merchant config throws NullPointerException.
     */
    val connector = PaymentConnector(
        retryHandler = RetryHandler(viewModelScope,this),
        paymentCallbacks = this,
        merchantConfig = transactionModel.merchantConfig!!,
        authorizationRequest = transactionModel.authorizationRequest,
        paymentMethod = PaymentMethodType.CYRAZO
    )

    override fun onRedirectReceived(redirectUrl: String, transactionId: String) {
        // The id goes on this view model's own transaction model.
        this.transactionModel.transactionId = transactionId
        redirect.value = redirectUrl
    }

    override fun retryTransaction(retry: () -> Unit) {
        // Dismissing this alert clears it and sends a cancel signal, which the fragment turns into
        // a navigator cancel.
        alert.value = RetryAlertFactory.forTransaction(retry) {
            alert.value = null
            cancelSignal.value = Unit
        }
    }

    override fun onError(exception: Exception) {
        // Runs only when the user dismisses the alert, so the transaction error is posted after
        // the alert closes.
        val dismissAction = {
            alert.value = null
            // Backend errors carry their own transaction id, otherwise the current one is used
            val transactionId = (exception as? BackendException)?.transactionId
                ?: this.transactionModel.transactionId
            transactionError.value =
                if (exception is TechnicalException) {
                    // Technical errors pass through unchanged; every other kind is wrapped as a
                    // Cyrazo authentication failure.
                    exception
                } else {
                    AuthenticationException(
                        exception, PaymentMethodType.CYRAZO,
                        transactionId
                    )
                }
        }
        // The alert text depends on whether authentication data is present: with it, the generic
        // title and the full message are used; without it, the registration-failed title and a
        // short message are used.
        alert.value =
            if (this.transactionModel.authenticationData != null)
                AlertState(
                    R.string.datatrans_sdk_error_title_generic,
                    R.string.datatrans_sdk_error_message_authentication_failed,
                    dismissAction
                ) else AlertState(
                R.string.datatrans_sdk_error_title_registration_failed,
                R.string.datatrans_sdk_error_message_authentication_failed_short,
                dismissAction
            )

    }

    override fun retryAuthentication(retry: () -> Unit) {
        // Works like retryTransaction, except that the alert comes from forRegistration.
        alert.value = RetryAlertFactory.forRegistration(retry) {
            alert.value = null
            cancelSignal.value = Unit
        }
    }

    override fun retryConnection(retry: () -> Unit) {
        // The action given here clears the alert and reruns the request, and it sends no cancel
        // signal.
        alert.value = RetryAlert(
            R.string.datatrans_sdk_error_title_generic,
            R.string.datatrans_sdk_error_message_connection_retry,
            action = {
                alert.value = null
                retry()
            }
        )
    }
}
