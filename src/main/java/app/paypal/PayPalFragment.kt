/*
 * Hosts the PayPal checkout step. It builds a PayPalViewModel for the current transaction model
 * and starts it on a fresh creation. It then turns each of the view model's live events into calls
 * on the shared payment view model, the payment controller or DeviceDataCollector. Observers are
 * registered in onActivityCreated with the fragment as lifecycle owner. The progress indicator
 * shown there is hidden again in onDestroy.
 */
package app.paypal

import android.os.Bundle
import androidx.fragment.app.viewModels
import ch.datatrans.payment.exception.TransactionException
import app.payment10.AbstractPaymentItem
import checkout.BaseWalletFragment
import checkout.CheckoutMethod
import checkout.CheckoutRequest

class PayPalFragment : BaseWalletFragment() {

    private val viewModel by viewModels<PayPalViewModel> {
        // Reuses the request's transaction model only when the request's method is PayPal;
        // otherwise it takes the payment view model's default model.
        val model = CheckoutRequest.transactionModel
                .takeIf { CheckoutRequest.method == CheckoutMethod.PAY_PAL }
                ?: paymentViewModel().defaultModel()

        PayPalViewModelFactory(model)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        paymentController().setProgressVisible(true)
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts only on first creation and when no transaction id exists yet, so a recreated
        // fragment or a transaction already under way does not start again.
        if (savedInstanceState == null) {
            if (CheckoutRequest.transactionModel?.transactionId == null) {
                viewModel.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentController().setProgressVisible(false)
    }

    private fun observeViewModel() {
        viewModel.onSessionOne.observe(this) { onSessionOne(this, it) }
        viewModel.onSessionTwo.observe(this) { onSessionTwo(this, it) }
        viewModel.onTransactionId.observe(this) { onTransactionId(this, it) }
        viewModel.finishedLive.observe(this) { onFinished(this, it) }
        viewModel.doneLive.observe(this) { onDone(this, it) }
        viewModel.onTransactionError.observe(this) { exception -> onTransactionError(this, exception) }
        viewModel.onPaymentError.observe(this) { onPaymentError(this, it) }
    }

    companion object {

        const val INITIAL_VALUE = 0

        private fun onSessionOne(f: PayPalFragment, transactionId: String?) {
            DeviceDataCollector
                    .collectDeviceData(f.requireContext(), transactionId)
        }

        private fun onSessionTwo(f: PayPalFragment, unit: Unit?) {
            // Device data collected without a transaction id becomes the pairing id only when
            // non-empty; finishedLive is fed either way, and its observer shows the transaction.
            DeviceDataCollector
                    .collectDeviceData(f.requireContext(), null)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { f.viewModel.model.pairingId = it }

            f.viewModel.finishedLive.n(null)
        }

        private fun onTransactionId(f: PayPalFragment, transactionId: String?) {
            // The model is copied first, so attachPayPal works against this flow's model.
            f.paymentViewModel().model = f.viewModel.model
            f.paymentViewModel().attachPayPal(f.viewModel)
        }

        private fun onFinished(f: PayPalFragment, unit: Unit?) {
            f.paymentViewModel().showTransaction(f.viewModel.model)
        }

        private fun onDone(f: PayPalFragment, unit: Unit?) {
            f.paymentController().finish()
        }

        private fun onTransactionError(f: PayPalFragment, e: TransactionException) {
            f.paymentViewModel().onTransactionFailed(f.viewModel.model, e)
        }

        private fun onPaymentError(f: PayPalFragment, e: AbstractPaymentItem?) {
            // null clears the controller's error; any other item is shown through errorLive.
            if (e != null) {
                f.paymentController().errorLive(e)
            } else {
                f.paymentController().clearError()
            }
        }
    }
}
