/*
 * Holds the LiveData event streams the payment screen observes, plus a suspend token request.
 * requestToken calls the payment server and routes its result to tokenEvent or tokenErrorEvent,
 * then hands false to loading. ProcessPaymentAction hands true to loading before calling it and
 * turns any thrown exception into a dialog state.
 */
package app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gateway.xml.AuthorizeTwoFactorCall
import app.payment10.AlertState
import ch.datatrans.payment.exception.AuthorizationException
import livedata.SingleLiveEvent
import server.PaymentServerProvider
import transaction.TransactionModel

class PaymentViewModel : ViewModel() {
    //region Events
    val dialogEvent = MutableLiveData<AlertState>()
    val authorizationErrorEvent = SingleLiveEvent<AuthorizationException?>()
    val tokenEvent = SingleLiveEvent<Any>()
    val tokenErrorEvent = SingleLiveEvent<Any>()
    val loading = MutableLiveData<Boolean>()
    //endregion

    /**
     * Requests a token and posts the result to [tokenEvent] or [tokenErrorEvent].
     *
     * @param transactionModel The Transaction Model
     */
    suspend fun requestToken(transactionModel: TransactionModel) {
        val paymentService = PaymentServerProvider.paymentServer()
        // The !! on merchantConfig and paymentMethodType throws if either is null, before any
        // server call is made.
        val token = paymentService.executeCall(
            AuthorizeTwoFactorCall(
                paymentService,
                transactionModel.merchantConfig!!,
                transactionModel.paymentMethodType!!,
                transactionModel.authorizationRequest,
                transactionModel.savedPaymentMethod?.alias
            ), "Unable to request Token."
        )

        // Both branches pass token.value, so that one field carries the payload for success and
        // for failure.
        if (token.isSuccess) {
            tokenEvent.n(token.value)
        } else {
            tokenErrorEvent.n(token.value)
        }

        // Reached only when executeCall returns normally; a thrown exception skips this line.
        loading.n(false)
    }
}
