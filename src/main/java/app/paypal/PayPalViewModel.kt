/*
 * Provides a PayPal view model tied to the PAY_PAL payment method and a transaction model, and
 * exposes two single-fire live events. reset clears the view state to null, while results and
 * backend errors are ignored.
 */
package app.paypal

import app.callback.PayPalCallback
import livedata.SingleLiveEvent
import app.payment.CompanionAdapter
import app.payment.PaymentMethod
import app.transaction.TransactionModel
import ch.datatrans.payment.exception.BackendException

internal class PayPalViewModel(transactionModel: TransactionModel) : CompanionAdapter(PaymentMethod.PAY_PAL, transactionModel), PayPalCallback {
    val sessionHolderOne = SingleLiveEvent<Any?>()
    val sessionHolderTwo = SingleLiveEvent<Any?>()

    override fun reset() {
        viewState.update(null)
    }

    override fun handleResult(result: String?, parameters: MutableMap<*, *>) {
        // Results are not handled by this view model.
    }

    override fun onError(e: BackendException) {
        // Backend errors are ignored here.
    }
}
